/*
 * Adapter that lists each ChannelItem's name in a RecyclerView. Each row is inflated from
 * item_area and bound through data binding. Tapping a row passes its item to the onClick callback,
 * with repeated taps debounced.
 */
package com.ralnenor.module_main.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemAreaBinding
import com.ralnenor.module_main.model.ChannelItem
import me.drarebex.utils.ktx.onDebouncedClick

@ExperimentalStdlibApi
internal class AreaAdapter(
    private val activity: SelectAreaForChannelActivity,
    private val dataList: List<ChannelItem>,
    private val onClick: (ChannelItem) -> Unit
) : RecyclerView.Adapter<AreaAdapter.VH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.item_area, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // DataBindingUtil.bind returns null for a non-binding layout; that row is then left empty.
        val binding = holder.binding ?: return
        val item = dataList[position]
        binding.tvAreaName.text = item.name
        // The listener is set again on every bind, so a recycled row reports its current item.
        binding.root.onDebouncedClick {
            onClick(item)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    class VH : RecyclerView.ViewHolder {
        val binding: ItemAreaBinding?

        constructor(itemView: View) : super(itemView) {
            binding = DataBindingUtil.bind(itemView)
        }
    }

}
