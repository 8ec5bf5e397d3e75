/*
 * Maps any input to a success ResultData, passing true as its second flag.
 */
package com.ralnenor.module_main.view.comment

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

object RequestCommentLikeMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?> {
        return ResultData.success(input, true)
    }
}
