/*
 * Shows a list of SingleChoiceEntity rows, each with its name and a select marker, and reports a
 * tapped row to a listener by its position. Assigning data redraws every row. The adapter only
 * reads isSelect and never changes it, so the click handler must update the flags and notify the
 * rows that changed.
 */
package com.ralnenor.module_main.widget.linkage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralnenor.module_main.R

class LinkageOnlyOneAdapter(val context: Context) : RecyclerView.Adapter<LinkageOnlyOneVH>() {
    var data: List<SingleChoiceEntity> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onClickItemListener: OnClickItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkageOnlyOneVH {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_linkage_only_one, parent, false)
        return LinkageOnlyOneVH(view)
    }

    override fun onBindViewHolder(holder: LinkageOnlyOneVH, position: Int) {
        holder.binding?.tvItem?.text = data[position].classify_name
        holder.binding?.ivSelect?.visibility =
            if (data[position].isSelect) View.VISIBLE else View.GONE
        holder.binding?.tvItem?.isSelected = data[position].isSelect
        // The listener receives the position captured when the row was bound, not the entity
        // itself.
        holder.itemView.setOnClickListener {
            onClickItemListener?.onClick(position)
        }
    }

    override fun getItemCount(): Int = data.size
}
