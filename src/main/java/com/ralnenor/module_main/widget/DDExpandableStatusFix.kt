/*
 * Pairs a reply of any type with a mutable expand or collapse status; getStatus reports
 * STATUS_EXPAND until setStatus stores a non-null value.
 */
package com.ralnenor.module_main.widget

import com.ralnenor.module_main.widget.expandabletextview.app.StatusType
import com.ralnenor.module_main.widget.expandabletextview.model.ExpandableStatusFix

/**
 * 描述：回复内容的展开状态，未设置时默认为展开
 */
class DDExpandableStatusFix<T>(val reply : T) : ExpandableStatusFix {

    private var statusField: StatusType? = null

    override fun getStatus() = statusField ?: StatusType.STATUS_EXPAND

    override fun setStatus(value: StatusType?) {
        statusField = value
    }
}
