/*
 * Wraps any raw value in a successful ResultData, passing true as the second argument.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object HotDataResultMapper : Function<Any?, ResultData<Any>> {
    override fun apply(it: Any?): ResultData<Any> {
        return ResultData.success(it, true)
    }
}
