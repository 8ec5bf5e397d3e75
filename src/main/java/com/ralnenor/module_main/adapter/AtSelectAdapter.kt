/*
 * Lists option names as selectable rows; the owner sets lastSelectPos, which marks that row's text
 * view as selected, and taps are reported by position through onItemClick.
 */
package com.ralnenor.module_main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemListAtSelectBinding
import com.ralnenor.module_main.model.AtOptionModel
import me.drarebex.utils.ktx.onDebouncedClick

class AtSelectAdapter(private val list: List<AtOptionModel>) : RecyclerView.Adapter<CommonVH<ItemListAtSelectBinding>>() {
    fun setOnItemClick(value: (Int) -> Unit) { onItemClick = value }
    @set:JvmName("assignOnItemClick")
    var onItemClick: (Int) -> Unit = {}

    /**
     * -1 means no row is selected; each assignment redraws the whole list, so both the old and the
     * new selection refresh.
     */
    var lastSelectPos = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonVH<ItemListAtSelectBinding> {
        return CommonVH(LayoutInflater.from(parent.context).inflate(R.layout.item_list_at_select, parent, false))
    }

    override fun onBindViewHolder(holder: CommonVH<ItemListAtSelectBinding>, position: Int) {
        val binding = holder.binding ?: return
        binding.tvSelect.text = list[position].name ?: ""
        // Only the row at lastSelectPos is selected, and every other bound row is reset, which
        // matters because views are recycled.
        binding.tvSelect.isSelected = lastSelectPos == position
        binding.root.onDebouncedClick {
            onItemClick(position)
        }
    }

    override fun getItemCount(): Int = list.size
}
