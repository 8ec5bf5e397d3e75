/*
 * Shows one row per task, with an icon, a name, an optional "(times/maxTimes)" progress part, a
 * description, a score and a button. A status of "01" marks the button as selected, labels it 已完成
 * (completed) and stops the click from calling startTask. Any other status shows 前往 (go) and
 * forwards the task.
 */
package com.ralnenor.module_main.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.ext.colorSpan
import com.ralnenor.lib_base.ext.load
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemPointTaskBinding
import com.ralnenor.module_main.model.PointTaskModel
import me.drarebex.utils.ktx.onDebouncedClick
import kotlin.ranges.IntRange

class PointTasksAdapter(
    private val list: List<PointTaskModel>,
    private val startTask: (model: PointTaskModel) -> Unit
) : RecyclerView.Adapter<CommonVH<ItemPointTaskBinding>>() {

    /**
     * When this is true and the list has more than three items, only the first three rows are
     * reported. A change needs a notify call before RecyclerView asks for the count again.
     */
    var isCollapse: Boolean = false

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommonVH<ItemPointTaskBinding> {
        return CommonVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_point_task, parent, false)
        )
    }

    override fun onBindViewHolder(holder: CommonVH<ItemPointTaskBinding>, position: Int) {
        with(holder.binding ?: return) {
            val model = list[position]
            ivIcon.load(model.icon)
            // The progress part appears only when maxTimes is above 0. For example, name "Sign in"
            // with times 2 and maxTimes 5 gives "Sign in(2/5)".
            tvTaskName.text = (model.taskName ?: "") + if ((model.maxTimes ?: 0) > 0) ("(${model.times}/${model.maxTimes})") else ""
            // The range starts one character after the name, which skips the "(", and spans the
            // digits of times. For "Sign in" (7 characters) and times 2, this is IntRange(8, 9);
            // index 8 is the "2".
            tvTaskName.colorSpan(
                (model.taskName ?: "") + if ((model.maxTimes ?: 0) > 0) ("(${model.times}/${model.maxTimes})") else "",
                IntRange(
                    (model.taskName ?: "").length + 1,
                    (model.taskName ?: "").length + model.times.toString().length + 1
                ),
                Color.parseColor("#FF9450")
            )
            tvDesc.setContent(model.describe)
            tvNum.text = model.taskScore ?: ""
            tvStart.isSelected = model.status == "01"
            tvStart.text = if (model.status == "01") "已完成" else "前往"

            tvStart.onDebouncedClick {
                // This check is needed because the button stays clickable even when the status is
                // "01".
                if (model.status != "01") {
                    startTask(model)
                }
            }
        }
    }

    /**
     * Lists of three or fewer items always show in full. With 5 items, this returns 3 when
     * isCollapse is true and 5 when it is false.
     */
    override fun getItemCount(): Int =
        if (list.size <= 3) list.size else if (isCollapse) 3 else list.size

}
