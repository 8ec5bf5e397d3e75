/*
 * Maps any input to a ResultData success, always passing true.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object DeleteNewsMapper : Function<Any?, ResultData<Any>> {
    override fun apply(input: Any?): ResultData<Any> {
       return ResultData.success(input, true)
    }
}
