/*
 * Wraps any input in a successful ResultData flagged as cached, exposed as an androidx Function.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

private object LoadListResultMapper : Function<Any, ResultData<Any>> {
    override fun apply(input: Any): ResultData<Any> {
        return ResultData.success(input, isCache = true)
    }
}
