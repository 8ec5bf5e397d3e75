/*
 * Lists hot topics, each with a title, optional lead text, a cover image and an official tag. The
 * first three are ranked with icon badges unless the list is showing search results. Binding goes
 * through a data-binding view holder, and a debounced tap reports the row's position to the
 * constructor callback.
 */
package com.ralnenor.module_main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemHotTopicBinding
import com.ralnenor.module_main.model.HotTopicModel
import me.drarebex.utils.ktx.onDebouncedClick

class HotTopicAdapter(
    private val isSearch: Boolean,
    private val list: List<HotTopicModel>,
    private val onItemClick: (Int) -> Unit
) :
    RecyclerView.Adapter<HotTopicAdapter.VH>() {
    /**
     * Indexed by position, so only positions 0 to 2 may read it; onBindViewHolder checks position
     * < 3 first.
     */
    private val iconHotTopic = arrayOf(
        R.drawable.icon_hot_topic_1,
        R.drawable.icon_hot_topic_2,
        R.drawable.icon_hot_topic_3
    )

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VH {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_hot_topic, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val binding = holder.binding ?: return
        val itemData = list[position]
        binding.apply {
            tvOfficial.visibility=if (itemData.official) View.VISIBLE else View.GONE
            tvName.text = itemData.topicTitle
            // A null or empty lead hides the description line.
            tvDesc.visibility = if (itemData.topicLead.isNullOrEmpty()) View.GONE else View.VISIBLE
            tvDesc.text = itemData.topicLead
            // img_topic_default is passed for both fallback drawables of the load call.
            ivIcon.load(itemData.coverImage, R.drawable.img_topic_default, R.drawable.img_topic_default)
            // In search mode no badge shows, even for the first three rows.
            if (position < 3 && !isSearch) {
                ivIndex.visible()
                ivIndex.setImageResource(iconHotTopic[position])
            } else {
                ivIndex.gone()
            }
        }
        // Passes the position captured at bind time.
        binding.root.onDebouncedClick {
            onItemClick(position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Declared nullable; onBindViewHolder returns early when it is null.
         */
        val binding: ItemHotTopicBinding? = DataBindingUtil.bind(itemView)
    }
}
