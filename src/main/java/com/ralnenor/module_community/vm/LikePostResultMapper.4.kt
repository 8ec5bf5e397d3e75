/*
 * Wraps any input, including null, in a success ResultData, passing true as the flag.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

object LikePostResultMapper : Function<Any, ResultData<Any>>{
    override fun apply(input: Any?): ResultData<Any> {
        return ResultData.success<Any>(input, true)
    }
}
