/*
 * Renders the first column of the linkage picker, with one row per LinkageEntity that shows
 * field_name and marks the row selected from isSelect. Taps go to onClickItemListener as
 * positions, and the owner, such as LinkageListView, keeps the selection state and issues the
 * per-row refreshes.
 */
package com.ralnenor.module_main.widget.linkage

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_main.R

/**
 *  desc   : 联动选择器第一栏
 */
class LinkageFirstAdapter(private val context: Context) :
    RecyclerView.Adapter<LinkageFirstVH>() {
    var onClickItemListener: OnClickItemListener? =null
    var data: List<LinkageEntity> = arrayListOf()
        set(value) {
            field = value
            // Assigning a new list repaints all rows, while taps refresh single rows through
            // notifyItemChanged.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LinkageFirstVH(
            LayoutInflater.from(context).inflate(R.layout.item_linkage_first, parent, false))

    override fun onBindViewHolder(holder: LinkageFirstVH, position: Int) {
        holder.binding?.tvItem?.isSelected = data[position].isSelect
        holder.binding?.tvItem?.text = data[position].field_name
        holder.itemView.setOnClickListener {
            onClickItemListener?.onClick(position)
        }
    }

    override fun getItemCount()=data.size
}
