/*
 * Maps any cached value to a successful ResultData marked as coming from cache.
 */
package com.ralnenor.module_main.view.comment

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object CommentListResultMapper : Function<Any, ResultData<Any>> {
    override fun apply(input: Any?): ResultData<Any> = ResultData.success(input, dataIsCache = true)
}
