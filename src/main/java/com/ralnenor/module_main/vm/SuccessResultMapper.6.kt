/*
 * Wraps any value in ResultData.success(value, true), so both requests can map a cached value into
 * a result.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

object SuccessResultMapper : Function<Any?, ResultData<*>> {
    override fun apply(input: Any?): ResultData<*> {
        return ResultData.success<Any?>(input, true)
    }
}
