/*
 * Shows AtOptionModel entries as rows whose selected look follows each model's isSelect flag, and
 * reports taps as adapter positions. The adapter itself never changes isSelect, so whoever handles
 * the tap must update the models and then reassign data or notify the adapter before the row looks
 * different.
 */
package com.ralnenor.module_main.widget.at_select_option

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.CommonVH
import com.ralnenor.module_main.databinding.ItemLinkageOnlyOneBinding
import com.ralnenor.module_main.model.AtOptionModel

class SingleChoiceAdapter(
    private val context: Context
) :
    RecyclerView.Adapter<CommonVH<ItemLinkageOnlyOneBinding>>() {
    /**
     * A plain method for setting the listener; the JvmName on the property setter keeps it from
     * clashing with this method's JVM signature.
     */
    fun setOnClickItemListener(value: (index: Int) -> Unit) { onClickItemListener = value }
    @set:JvmName("assignOnClickItemListener")
    var onClickItemListener: ((index: Int) -> Unit)? = null

    fun setData(value: List<AtOptionModel>) { data = value }
    @set:JvmName("assignData")
    var data: List<AtOptionModel> = arrayListOf()
        set(value) {
            field = value
            // Any reassignment redraws every row, even if only one flag changed.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)= CommonVH<ItemLinkageOnlyOneBinding>(
        LayoutInflater.from(context).inflate(R.layout.item_linkage_only_one, parent, false)
    )

    override fun onBindViewHolder(holder: CommonVH<ItemLinkageOnlyOneBinding>, position: Int) {
        holder.binding?.tvItem?.text = data[position].name
        holder.binding?.tvItem?.isSelected = data[position].isSelect
        holder.itemView.setOnClickListener {
            // position is the index into data at bind time.
            onClickItemListener?.invoke(position)
        }
    }

    override fun getItemCount()=data.size
}
