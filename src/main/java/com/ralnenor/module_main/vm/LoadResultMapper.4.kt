/*
 * Wraps any value, null included, in ResultData.success with true as the second argument, for use
 * as an androidx Function.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object LoadResultMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(input: Any?) = ResultData.success(input, true)
}
