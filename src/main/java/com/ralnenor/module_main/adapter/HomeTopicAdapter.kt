/*
 * Lists topic cards from a fixed list of TopicModel. Every row inflates item_card_topic and is
 * wrapped in CommonVH, and onBindViewHolder reads that holder's binding as ItemCardTopicBinding.
 * Titles get the optional keyWord highlighted in the primary colour. The cover is loaded from
 * t_cover_url, or a loading drawable is shown. Live and play badges, the second tag and the close
 * icon are always hidden, and the third tag reads as a topic label. Clicks are debounced and
 * passed to the listener set through setOnItemClick.
 */
package com.ralnenor.module_main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.toHighlightColorSpan
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemCardTopicBinding
import com.ralnenor.module_main.databinding.ItemNewsPicBigBinding
import com.ralnenor.module_main.model.TopicModel

import me.drarebex.utils.app.ResUtils
import me.drarebex.utils.ktx.onDebouncedClick

class HomeTopicAdapter(
    private val data: List<TopicModel>,
    val keyWord: String? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is assigned in onCreateViewHolder, so it is set before any bind. onBindViewHolder uses
     * it for the no-cover drawable.
     */
    lateinit var context: Context
    /**
     * The default is a no-op, so clicks do nothing until setOnItemClick is called.
     */
    private var onItemClick: ((topicModel: TopicModel) -> Unit) = { }
    fun setOnItemClick(listener: (topicModel: TopicModel) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        context = parent.context
        val layoutInflater = LayoutInflater.from(parent.context)
        val inflate = layoutInflater.inflate(
            R.layout.item_card_topic,
            parent,
            false
        )
        // The viewType is ignored, and every row gets the same card layout.
        return CommonVH<ItemCardTopicBinding>(inflate)
    }

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemNewsPicBigBinding? = DataBindingUtil.bind(itemView)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        holder as CommonVH<*>
        // If the holder has no binding, the row is left unbound and shows whatever it held before.
        val binding = holder.binding as ItemCardTopicBinding? ?: return
        val model = data[position]
        // A null or empty keyWord shows the plain title. Otherwise toHighlightColorSpan colours
        // keyWord inside t_title using color_primary.
        if (keyWord.isNullOrEmpty()) {
            binding.newsTitle.text = model.t_title
        } else {
            binding.newsTitle.text = model.t_title.toHighlightColorSpan(
                keyWord,
                binding.newsTitle.resources.getColor(R.color.color_primary)
            )
        }
        if (!model.t_cover_url.isNullOrEmpty()) {
            binding.newsPic.load(model.t_cover_url, R.drawable.ic_loading_big_16_9)
        } else {
            binding.newsPic.setImageDrawable(context.getDrawable(R.drawable.loading))
        }
        binding.tvLiveStatus.visibility = View.GONE // set gone
        binding.newsPlay.visibility = View.GONE // set gone
        // The first bottom tag shows the topic's t_create_time as given, with no formatting.
        binding.tvBottomViewTag1.setText(model.t_create_time)
        binding.tvBottomViewTag2.visibility = View.GONE
        binding.tvBottomViewTag3.setText("专题")
        binding.tvBottomViewTag3.setTextColor(ResUtils.getColor(R.color.color_primary))
        binding.ivBottomViewClose.visibility = View.GONE
        // The lambda reads onItemClick when the click happens, so a listener set after binding
        // still gets the click.
        binding.root.onDebouncedClick { onItemClick(model) }
    }

    override fun getItemCount(): Int = data.size
}
