/*
 * Lists selectable users by u_name and marks the row whose u_id equals isSelectId. The isSelectId
 * field, setSelectId and the selectId property all read and write the same string. None of them
 * refreshes rows, so the caller must notify the adapter to redraw. Taps pass the bound position
 * and model to onItemClick.
 */
package com.ralnenor.module_main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemThreeCheckUserBinding
import com.ralnenor.module_main.model.ThreeCheckSelectUserModel
import me.drarebex.utils.ktx.onDebouncedClick

class ThreeCheckUserAdapter(private val list: List<ThreeCheckSelectUserModel>) : RecyclerView.Adapter<CommonVH<ItemThreeCheckUserBinding>>() {
    var onItemClick: (pos: Int, model: ThreeCheckSelectUserModel) -> Unit = { _: Int, _: ThreeCheckSelectUserModel -> }
    var isSelectId: String = "-1"
    // Call forms the screens use (setOnItemClick { }, setSelectId(id))
    @JvmName("onItemClickTo") fun setOnItemClick(block: (pos: Int, model: ThreeCheckSelectUserModel) -> Unit) { onItemClick = block }
    @JvmName("selectIdTo") fun setSelectId(id: String) { isSelectId = id }
    /**
     * These accessors carry explicit JVM names because isSelectId already compiles to a JVM setter
     * named setSelectId, which this property's default setter would collide with.
     */
    var selectId: String
        @JvmName("selectIdValue") get() = isSelectId
        @JvmName("selectIdAssign") set(value) { isSelectId = value }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonVH<ItemThreeCheckUserBinding> {
        return CommonVH(LayoutInflater.from(parent.context).inflate(R.layout.item_three_check_user, parent, false))
    }

    override fun onBindViewHolder(holder: CommonVH<ItemThreeCheckUserBinding>, position: Int) {
        val binding = holder.binding ?: return
        // The comparison is against u_id, so the default "-1" marks no row unless some user's u_id
        // is "-1".
        binding.ivSelect.isSelected = isSelectId == list.get(position).u_id
        binding.tvUserName.text = list.get(position).u_name
        binding.root.onDebouncedClick() {
            onItemClick.invoke(position, list.get(position))
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
