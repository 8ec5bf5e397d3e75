/*
 * Wraps any input, null included, as a successful ResultData with its flag set to true.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object SignInfoMapper : Function<Any?, ResultData<*>> {
    override fun apply(input: Any?): ResultData<*> =
        ResultData.success(input, true)
}
