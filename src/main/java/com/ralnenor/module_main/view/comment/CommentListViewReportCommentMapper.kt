/*
 * Wraps any input, including null, as a successful ResultData with the second flag true.
 */
package com.ralnenor.module_main.view.comment

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object CommentListViewReportCommentMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?>? = ResultData.success(input, true)
}
