/*
 * Stateless androidx Function that wraps any input, null included, in a successful ResultData with
 * async set to true.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

object LikePostResultMapper : Function<Any?, ResultData<Any>> {
    override fun apply(input: Any?): ResultData<Any> {
        return ResultData.success(input, async = true)
    }
}
