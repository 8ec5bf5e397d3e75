/*
 * Creates one item_point_mall row per string in list, wrapping each inflated view in a CommonVH.
 * The item count follows list.size, so the adapter must be notified whenever that list changes.
 */
package com.ralnenor.module_main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemPointMallBinding

class PointMallAdapter(
    private val list: List<String>
) : RecyclerView.Adapter<CommonVH<ItemPointMallBinding>>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommonVH<ItemPointMallBinding> {
        return CommonVH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_point_mall, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: CommonVH<ItemPointMallBinding>,
        position: Int
    ) {
        TODO("Not yet implemented")
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
