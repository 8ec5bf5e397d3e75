/*
 * Lists a flat set of AtOptionModel rows, each showing its name and isSelect state, and reports
 * taps by position through onClickItemListener. The text colour selector depends on typeFrom.
 * Assigning data refreshes every row.
 */
package com.ralnenor.module_main.widget.at_select_option

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.CommonVH
import com.ralnenor.module_main.databinding.ItemLinkageFirstBinding
import com.ralnenor.module_main.model.AtOptionModel

class AtLinkageFirstAdapter(val context: Context, val typeFrom: Int = TYPE_FROM_NORMAL) : RecyclerView.Adapter<CommonVH<ItemLinkageFirstBinding>>() {

    fun setOnClickItemListener(value: (Int) -> Unit) { onClickItemListener = value }
    @set:JvmName("assignOnClickItemListener")
    var onClickItemListener: ((Int) -> Unit)? = null
    fun setData(value: List<AtOptionModel>) { data = value }
    @set:JvmName("assignData")
    var data: List<AtOptionModel> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonVH<ItemLinkageFirstBinding> {
        val binding = LayoutInflater.from(context).inflate(R.layout.item_linkage_first, parent, false)
        return CommonVH(binding)
    }

    override fun onBindViewHolder(holder: CommonVH<ItemLinkageFirstBinding>, position: Int) {
        holder.binding?.tvItem?.isSelected = data[position].isSelect
        holder.binding?.tvItem?.text = data[position].name
        holder.binding?.tvItem?.setTextColor(holder.binding?.tvItem?.resources!!.getColorStateList(if (typeFrom == TYPE_FROM_RIGHT) R.color.selector_colorright_333 else R.color.selector_colorprim_333))
        // The listener captures the position given at bind time, so a row that moves without being
        // rebound reports its old index.
        holder.itemView.setOnClickListener {
            onClickItemListener?.invoke(position)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
