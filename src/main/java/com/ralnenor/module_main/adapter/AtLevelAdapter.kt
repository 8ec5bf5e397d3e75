/*
 * Shows AtOptionModel options as selectable text rows. Each row shows the option's name, a
 * right-arrow drawable when the option has children, and a selected state taken from isSelect.
 * Taps are reported by position through onItemClick. The adapter only reads the list, so the
 * caller changes isSelect and must notify the adapter for the rows to update.
 */
package com.ralnenor.module_main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.setDrawable
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemLeaderLevelBinding
import com.ralnenor.module_main.model.AtOptionModel
import me.drarebex.utils.ktx.onDebouncedClick

/**
 * textColorResource is read as a color state list, so the row's selected state can choose the text
 * color.
 */
class AtLevelAdapter(
    private val context: Context,
    val list: List<AtOptionModel>,
    private val textColorResource:Int = R.color.selector_colorprim_333,
    private val onItemClick:(position:Int)->Unit
): RecyclerView.Adapter<CommonVH<ItemLeaderLevelBinding>>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommonVH<ItemLeaderLevelBinding> {
        return CommonVH(
            LayoutInflater.from(context)
                .inflate(R.layout.item_leader_level, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: CommonVH<ItemLeaderLevelBinding>,
        position: Int
    ) {
        val binding: ItemLeaderLevelBinding = holder.binding ?: return
        binding.tvContent.text = list[position].name?:""
        binding.tvContent.setTextColor(binding.tvContent.resources.getColorStateList(textColorResource))
        binding.tvContent.setDrawable(
            null,
            if(list[position].children.isNullOrEmpty()){
                null
            }else{
                R.drawable.item_right_arrow
            }
        )
        // The divider is hidden on every row.
        binding.viewLine.gone()
        binding.tvContent.isSelected = list[position].isSelect
        binding.tvContent.onDebouncedClick {
            onItemClick(position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
