/*
 * General-purpose RecyclerView adapter over any list, using one item layout. Rows are either
 * filled by a caller-supplied bind callback or, by default, by treating the row's root view as a
 * text or image view. Taps report the row index through a debounced click callback.
 */
package com.ralnenor.module_main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.ext.loadDefault
import me.drarebex.utils.ktx.onDebouncedClick

class ArrayRecyclerAdapter(
    private val list: List<Any>,
    private val itemResourceLayout: Int,
    private val onItemClick: ((index: Int) -> Unit)? = null,
    private val onBindData: ((view: View, position: Int) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(itemResourceLayout, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        // If onBindData is given, it does all the binding. Otherwise only the root view is filled:
        // a TextView gets the item's toString(), and an ImageView loads the item as its image
        // source. Root views of any other type stay as inflated.
        onBindData?.let {
            onBindData.invoke(view, position)
        } ?: run {
            if (view is TextView) {
                view.text = list[position].toString()
            }
            if (view is ImageView) {
                view loadDefault list[position]
            }
        }
        // The listener is set again on every bind, so a reused view reports the position it was
        // last bound to.
        view.onDebouncedClick {
            onItemClick?.invoke(position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
