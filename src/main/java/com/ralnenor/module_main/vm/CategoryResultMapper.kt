/*
 * Wraps any input value in a successful ResultData, passing true as the second argument.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

internal object CategoryResultMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(o: Any?): ResultData<Any?> {
        return ResultData.success(o, true)
    }
}
