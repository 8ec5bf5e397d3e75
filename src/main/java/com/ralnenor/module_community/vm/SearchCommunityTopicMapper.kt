/*
 * Provides a Function that wraps any input in a successful ResultData.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

val searchCircleMapper: Function<Any?, ResultData<Any?>> = object : Function<Any?, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?> {
        // The input is not checked, so null also becomes a success, always with true as the second
        // argument.
        return ResultData.success(input, true)
    }
}
