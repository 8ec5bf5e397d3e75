/*
 * Wraps any input, null included, in a success ResultData, passing true as the second argument.
 */
package com.ralnenor.module_main.activity

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object DislikeResultMapper : Function<Any?, ResultData<Any>> {
    override fun apply(input: Any?) = ResultData.success(input, true)
}
