/*
 * Shows selectable interest tags, each with an icon and a name, and stores the selection on the
 * SubTagModel objects themselves. Tapping the icon or the clear view flips isSelect and copies it
 * to the clear view's selected state. getSelectDataList and getSelectData then read the selected
 * ids back out.
 */
package com.ralnenor.module_main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.ext.load
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemSelectInterestBinding
import com.ralnenor.module_main.model.SubTagModel

class InterestTagAdapter(val context: Context) : RecyclerView.Adapter<VH>() {

    /**
     * Assigning a new list redraws every row.
     */
    var data: List<SubTagModel> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * This function is renamed on the JVM because the data property's setter already compiles to
     * setData(List), and the two would clash.
     */
    @JvmName("replaceData")
    fun setData(value: List<SubTagModel>) { data = value }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_select_interest, null)
        return VH(inflate)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Rows whose holder has no binding are left unbound.
        val binding = holder.binding ?: return
        val item = data[position]
        binding.ivItem.load(item.ut_icon, R.drawable.loading_1_1)
        binding.tvTagName.text = item.ut_name
        binding.ivClear.isSelected = item.isSelect
        binding.ivClear.setOnClickListener {
            data[position].isSelect = !data[position].isSelect
            binding.ivClear.isSelected = data[position].isSelect
        }
        binding.ivItem.setOnClickListener {
            changeStatus(position, binding)
        }
    }

    private fun changeStatus(position: Int, binding: ItemSelectInterestBinding) {
        data[position].isSelect = !data[position].isSelect
        binding.ivClear.isSelected = data[position].isSelect
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun getSelectData(): String {
        return getSelectDataList().joinToString(",")
    }

    /**
     * Collects the ids of selected tags in list order and adds 0 for a null id. getSelectData
     * joins them with commas, so selected ids 3 and 7 give "3,7".
     */
    fun getSelectDataList(): List<Int> {
        val list = mutableListOf<Int>()
        data.forEach { model ->
            if (model.isSelect) {
                list.add(model.ut_id ?: 0)
            }
        }
        return list
    }
}
