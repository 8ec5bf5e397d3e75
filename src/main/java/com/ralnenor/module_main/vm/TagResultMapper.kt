/*
 * Wraps any input, null included, in a successful ResultData whose second argument is true.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object TagResultMapper : Function<Any?, ResultData<Any>> {
    override fun apply(input: Any?) = ResultData.success(input, true)
}
