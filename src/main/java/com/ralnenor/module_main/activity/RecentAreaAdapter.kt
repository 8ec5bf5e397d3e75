/*
 * Lists the areas chosen recently, with each row showing an area name. Tapping a row passes its
 * ChannelItem to onClick. Rows are inflated with the activity's inflater and bound through data
 * binding.
 */
package com.ralnenor.module_main.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemRecentAreaBinding
import com.ralnenor.module_main.model.ChannelItem
import me.drarebex.utils.ktx.onDebouncedClick

//最近选择的区域
class RecentAreaAdapter(private val activity: SelectAreaForChannelActivity, private val dataList: MutableList<ChannelItem>, private val onClick: (model: ChannelItem) -> Unit) : RecyclerView.Adapter<RecentAreaAdapter.VH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(LayoutInflater.from(activity).inflate(R.layout.item_recent_area, parent, false))
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // The binding is null if the row layout is not a data-binding layout, and such a row is
        // left unbound.
        val bind = holder.binding ?: return
        val item = dataList[position]
        bind.tvAreaName.text = item.name
        // The listener is set again on every bind, so a recycled row reports the item now at its
        // position.
        bind.root.onDebouncedClick {
            onClick(item)
        }
    }

    /**
     * Reads the list size live, so the owner must notify the adapter after changing dataList.
     */
    override fun getItemCount() = dataList.size

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = DataBindingUtil.bind<ItemRecentAreaBinding>(itemView)
    }
}
