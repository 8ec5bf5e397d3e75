/*
 * Wraps any input as a success ResultData flagged true, as the member load request does for cached
 * data.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

object SuccessResultMapper : Function<Any, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?> {
        return ResultData.success(input, true)
    }
}
