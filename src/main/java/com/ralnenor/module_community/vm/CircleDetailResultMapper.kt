/*
 * Adapts any input into a success ResultData, always passing true as the second argument.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

object CircleDetailResultMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?> {
        return ResultData.success(input, true)
    }
}
