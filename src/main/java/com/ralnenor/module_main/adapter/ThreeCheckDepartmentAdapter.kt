/*
 * Shows department names from a list fixed at construction and forwards taps on each row's llItem
 * view to onItemClick with the row position and model. The adapter keeps no selection state, so
 * every row looks the same. The default handler ignores taps until setOnItemClick replaces it.
 */
package com.ralnenor.module_main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemThreeCheckDepartmentBinding
import com.ralnenor.module_main.model.ThreeCheckSelectDepartmentModel
import me.drarebex.utils.ktx.onDebouncedClick

class ThreeCheckDepartmentAdapter(private val list: List<ThreeCheckSelectDepartmentModel>) : RecyclerView.Adapter<CommonVH<ItemThreeCheckDepartmentBinding>>() {
    var onItemClick: (pos: Int, model: ThreeCheckSelectDepartmentModel) -> Unit = { _: Int, _: ThreeCheckSelectDepartmentModel -> }
    // Call forms the screens use (setOnItemClick { }, setSelectId(id))
    @JvmName("onItemClickTo") fun setOnItemClick(block: (pos: Int, model: ThreeCheckSelectDepartmentModel) -> Unit) { onItemClick = block }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonVH<ItemThreeCheckDepartmentBinding> {
        return CommonVH(LayoutInflater.from(parent.context).inflate(R.layout.item_three_check_department, parent, false))
    }

    override fun onBindViewHolder(holder: CommonVH<ItemThreeCheckDepartmentBinding>, position: Int) {
        // When the holder carries no binding, the method returns early and the row gets neither a
        // name nor a click handler.
        val binding = holder.binding ?: return
        binding.tvDepartmentName.text = list.get(position).d_name

        binding.llItem.onDebouncedClick() {
            onItemClick.invoke(position, list.get(position))
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
