/*
 * Maps any input to a successful ResultData marked as cached, for use as a LiveData transformation
 * function.
 */
package com.ralnenor.module_community.view.comment

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object DelReplyResultMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?> {
        return ResultData.success(input, isCache = true)
    }
}
