/*
 * Binds a list of ThreeCheckCreatorModel entries to rows that show a nickname and a selection
 * mark, and marks the row whose id equals isSelectId. Callers fill list and set isSelectId
 * directly or through setSelectId. Neither write refreshes any rows, so the caller must notify the
 * adapter itself. A tap on a row hands its position and model to onItemClick.
 */
package com.ralnenor.module_main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemThreeCheckUserBinding
import com.ralnenor.module_main.model.ThreeCheckCreatorModel
import me.drarebex.utils.ktx.onDebouncedClick

class ThreeCheckCreatorAdapter : RecyclerView.Adapter<CommonVH<ItemThreeCheckUserBinding>>() {
    val list = ArrayList<ThreeCheckCreatorModel>()
    var onItemClick: (pos: Int, model: ThreeCheckCreatorModel) -> Unit = { _: Int, _: ThreeCheckCreatorModel -> }
    /**
     * Starts as "-1", so no row looks selected unless a model's id is literally "-1".
     */
    var isSelectId: String = "-1"
    // Call forms the screens use (setOnItemClick { }, setSelectId(id))
    @JvmName("onItemClickTo") fun setOnItemClick(block: (pos: Int, model: ThreeCheckCreatorModel) -> Unit) { onItemClick = block }
    @JvmName("selectIdTo") fun setSelectId(id: String) { isSelectId = id }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonVH<ItemThreeCheckUserBinding> {
        return CommonVH(LayoutInflater.from(parent.context).inflate(R.layout.item_three_check_user, parent, false))
    }

    override fun onBindViewHolder(holder: CommonVH<ItemThreeCheckUserBinding>, position: Int) {
        val binding = holder.binding ?: return
        binding.ivSelect.isSelected = isSelectId == list.get(position).id
        binding.tvUserName.text = list.get(position).nickname
        // The tap reports the position captured when this row was bound, together with the model
        // at that index when the tap happens.
        binding.root.onDebouncedClick() {
            onItemClick.invoke(position, list.get(position))
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
