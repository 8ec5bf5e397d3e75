/*
 * Wraps any input, null included, in a successful ResultData through the androidx Function
 * interface.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

class ResultDataSuccessMapper() : Function<Any?, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?> {
        // Every input gets true as the second argument.
        return ResultData.success(input, true)
    }
}
