/*
 * Maps any input, null included, to a success ResultData with the second argument true, the same
 * as DeleteCommentSuccessMapper.
 */
package com.ralnenor.module_main.view.comment

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

object OperateTopSuccessMapper : Function<Any?, ResultData<Any?>> {

    override fun apply(input: Any?): ResultData<Any?> {

        return ResultData.success(input, true)
    }
}
