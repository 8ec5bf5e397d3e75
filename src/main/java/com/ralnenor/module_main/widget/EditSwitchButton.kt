/*
 * A text button that flips between two states on each click, restyles itself, and tells the
 * listener true when editing starts and false when it ends.
 */
package com.ralnenor.module_main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.ralnenor.module_main.R

/**
 * 描述：编辑与完成状态切换按钮
 */
class EditSwitchButton(context: Context, attributeSet: AttributeSet?) :
    AppCompatTextView(context, attributeSet) {

    private enum class STATUS {
        EDIT,
        COMPLETE
    }

    /**
     * Starts as COMPLETE, matching the 编辑 label and bg_edit that init applies.
     */
    private var status = STATUS.COMPLETE

    /**
     * No-op default, so clicks before a listener is set only restyle the button.
     */
    private var editStatusChange = { _: Boolean -> }
    fun setEditStatusChange(listener: (Boolean) -> Unit) {
        editStatusChange = listener
    }

    /**
     * The label names the next action: in EDIT it reads 完成, in COMPLETE it reads 编辑.
     */
    private fun setStatus(value: STATUS) {
        when (value) {
            STATUS.EDIT -> {
                setBackgroundResource(R.drawable.bg_complete)
                setTextColor(context.resources.getColor(R.color.white))
                text = "完成"
            }
            STATUS.COMPLETE -> {
                setBackgroundResource(R.drawable.bg_edit)
                setTextColor(context.resources.getColor(R.color.color_primary))
                text = "编辑"
            }
        }
        status = value
    }

    init {
        textSize = 12f
        gravity = Gravity.CENTER
        setBackgroundResource(R.drawable.bg_edit)
        setTextColor(context.resources.getColor(R.color.color_primary))
        text = "编辑"

        // The state changes before the listener runs, so the listener sees the new label already
        // set.
        setOnClickListener {
            if (status == STATUS.EDIT) {
                setStatus(STATUS.COMPLETE)
                editStatusChange.invoke(false)
            } else if (status == STATUS.COMPLETE) {
                setStatus(STATUS.EDIT)
                editStatusChange.invoke(true)
            }
        }
    }
}
