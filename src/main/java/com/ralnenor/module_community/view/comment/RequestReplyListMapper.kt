/*
 * Wraps any input, including null, as a successful ResultData with the flag set to true.
 */
package com.ralnenor.module_community.view.comment

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

object RequestReplyListMapper : Function<Any, ResultData<Any>> {
    override fun apply(input: Any?): ResultData<Any> {
        return ResultData.success(input,true)
    }
}
