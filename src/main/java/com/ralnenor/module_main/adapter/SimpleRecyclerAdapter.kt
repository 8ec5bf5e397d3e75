/*
 * Generic data-binding RecyclerView adapter: every row inflates the same given layout into a
 * CommonVH. Binding is handed to the caller's onBindView with the holder's binding and position.
 * The list only supplies the item count, so the caller reads its own data by position.
 */
package com.ralnenor.module_main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import me.drarebex.utils.ktx.onDebouncedClick

/**
 * 通用的 DataBinding 列表适配器.
 */
class SimpleRecyclerAdapter<T : ViewDataBinding, M>(
    private val list: List<M>,
    @param:LayoutRes private val itemResourceLayout: Int,
    private val onBindView: (T, Int) -> Unit,
    private val onItemClick: ((Int) -> Unit)? = null,
) : RecyclerView.Adapter<CommonVH<T>>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommonVH<T> {
        val view: View =
            LayoutInflater.from(parent.context).inflate(itemResourceLayout, parent, false)
        return CommonVH(view)
    }

    override fun onBindViewHolder(holder: CommonVH<T>, position: Int) {
        holder.binding?.let {
            onBindView(it, position)
        }
        // The debounced listener is attached even when onItemClick is null, and a click then does
        // nothing.
        holder.itemView.onDebouncedClick {
            onItemClick?.invoke(position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
