/*
 * Shows a list of task groups, each row holding a group name and a nested vertical list of that
 * group's tasks. The nested list is driven by PointTasksAdapter. The startTask callback is handed
 * down to it unchanged, so a tap on a nested task reaches whoever built this adapter.
 */
package com.ralnenor.module_main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemPointTaskTypeBinding
import com.ralnenor.module_main.model.PointTaskModel
import com.ralnenor.module_main.model.TaskGroup
import com.lxj.androidktx.core.divider
import kotlin.collections.emptyList

class PointTaskTypeAdapter(
    private val list: List<TaskGroup>,
    private val startTask: (model: PointTaskModel) -> Unit
) : RecyclerView.Adapter<CommonVH<ItemPointTaskTypeBinding>>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommonVH<ItemPointTaskTypeBinding> {
        return CommonVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_point_task_type, parent, false)
        )
    }

    override fun onBindViewHolder(holder: CommonVH<ItemPointTaskTypeBinding>, position: Int) {
        with(holder.binding ?: return) {
            tvTitle.text = list[position].groupName ?: ""
            // A new layout manager and a new PointTasksAdapter are created on every bind. This
            // makes a recycled row show the current group's tasks, and a null tasks list becomes
            // an empty one.
            rvList.layoutManager = LinearLayoutManager(rvList.context, LinearLayoutManager.VERTICAL, false)
            val adapter = PointTasksAdapter(list[position].tasks ?: emptyList(), startTask)
            // Sets the nested list's divider using 6.dp before the adapter is attached.
            rvList.divider(0, 6.dp)
            rvList.adapter = adapter
        }
    }

    override fun getItemCount(): Int = list.size

}
