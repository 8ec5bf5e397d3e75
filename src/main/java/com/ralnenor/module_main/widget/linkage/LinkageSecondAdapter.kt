/*
 * Shows LinkageEntity rows by field_name with a select marker and reports taps by position, like
 * the single-choice adapter but with its own row layout. Assigning data redraws every row.
 * isSelect is only read here, so whoever handles the click must update it and notify the changed
 * rows.
 */
package com.ralnenor.module_main.widget.linkage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralnenor.module_main.R

class LinkageSecondAdapter(val context: Context) : RecyclerView.Adapter<LinkageSecondVH>() {
    var data: List<LinkageEntity> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onClickItemListener: OnClickItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkageSecondVH {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_linkage_second, parent, false)
        return LinkageSecondVH(view)
    }

    override fun onBindViewHolder(holder: LinkageSecondVH, position: Int) {
        holder.binding?.tvItem?.text = data[position].field_name
        holder.binding?.ivSelect?.visibility = if (data[position].isSelect) View.VISIBLE else View.GONE
        holder.binding?.tvItem?.isSelected = data[position].isSelect
        // The reported position is the one bound here; no item is looked up.
        holder.itemView.setOnClickListener {
            onClickItemListener?.onClick(position)
        }
    }

    override fun getItemCount(): Int = data.size
}
