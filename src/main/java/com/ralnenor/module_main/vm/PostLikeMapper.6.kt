/*
 * Maps any input to a successful ResultData with true as its second argument, matching the cache
 * mapping in postFollowRequest.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

private object PostLikeMapper :
    Function<Any?, ResultData<Any>> {
    override fun apply(input: Any?): ResultData<Any> {
        return ResultData.success(input, true)
    }
}
