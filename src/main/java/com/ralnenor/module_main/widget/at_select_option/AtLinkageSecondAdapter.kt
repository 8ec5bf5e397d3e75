/*
 * Binds the second-level rows of AtOptionModel. Each row's isSelect flag drives both the text's
 * selected state and the check icon's visibility. A tap passes only the row index to
 * onClickItemListener, and the caller changes the flags and calls notifyItemChanged itself.
 */
package com.ralnenor.module_main.widget.at_select_option

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.CommonVH
import com.ralnenor.module_main.databinding.ItemLinkageSecondBinding
import com.ralnenor.module_main.model.AtOptionModel
import android.view.ViewGroup

class AtLinkageSecondAdapter(val context: Context, val typeFrom: Int = TYPE_FROM_NORMAL) : RecyclerView.Adapter<CommonVH<ItemLinkageSecondBinding>>() {

    fun setData(value: List<AtOptionModel>) { data = value }
    @set:JvmName("assignData")
    var data: List<AtOptionModel> = mutableListOf()
        set(value) {
            // Each assignment redraws every row, so a newly assigned children list shows at once.
            field = value
            notifyDataSetChanged()
        }

    fun setOnClickItemListener(value: (Int) -> Unit) { onClickItemListener = value }
    @set:JvmName("assignOnClickItemListener")
    var onClickItemListener: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonVH<ItemLinkageSecondBinding> {
        val view = LayoutInflater.from(context).inflate(R.layout.item_linkage_second,parent,false)
        return CommonVH(view)
    }

    override fun onBindViewHolder(holder: CommonVH<ItemLinkageSecondBinding>, position: Int) {
        // If the holder has no binding, the row is left unbound, but it still gets its click
        // listener.
        holder.binding?.run {
            tvItem.text = data[position].name
            // TYPE_FROM_RIGHT picks the alternate color selector and check icon; any other
            // typeFrom uses the default pair.
            tvItem.setTextColor(tvItem.resources.getColorStateList(if (typeFrom==TYPE_FROM_RIGHT) R.color.selector_colorright_333 else R.color.selector_colorprim_333))
            ivSelect.setImageResource(if (typeFrom==TYPE_FROM_RIGHT) R.drawable.dd_linkage_list_select_right_icon else R.drawable.dd_linkage_list_select_icon)
            ivSelect.visibility = if (data[position].isSelect)View.VISIBLE else  View.GONE
            tvItem.isSelected =data[position].isSelect
        }
        // The index passed is the position at bind time; with no listener set, a tap does nothing.
        holder.itemView.setOnClickListener {
            onClickItemListener?.invoke(position)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

}
