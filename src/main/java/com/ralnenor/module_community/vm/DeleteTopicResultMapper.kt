/*
 * Wraps any input, null included, as ResultData.success(input, true).
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

object DeleteTopicResultMapper : Function<Any?, ResultData<Any?>?> {
    override fun apply(input: Any?): ResultData<Any?> {
        return ResultData.success(input, true)
    }
}
