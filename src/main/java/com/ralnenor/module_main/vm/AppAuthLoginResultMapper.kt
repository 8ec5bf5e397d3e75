/*
 * Maps any value, null included, to ResultData.success called with that value and true, for use
 * wherever an androidx Function is expected.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object AppAuthLoginResultMapper : Function<Any, ResultData<Any?>> {
    override fun apply(it: Any?): ResultData<Any?> {
        return ResultData.success(it, true)
    }
}
