/*
 * Wraps any input, null included, in a successful ResultData, passing true as the second argument.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

object SetDeviceIdMapper : Function<Any, ResultData<Any>> {
    override fun apply(input: Any?): ResultData<Any> {
        return ResultData.success(input, true)
    }
}
