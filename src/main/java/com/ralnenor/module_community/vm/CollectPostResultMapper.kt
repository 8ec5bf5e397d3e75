/*
 * Wraps any value with ResultData.success, always passing true as the second argument.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

object CollectPostResultMapper : Function<Any, ResultData<Any>> {
    override fun apply(it: Any?): ResultData<Any> {
        return ResultData.success(it, true)
    }

}
