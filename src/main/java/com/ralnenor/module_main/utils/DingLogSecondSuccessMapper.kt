/*
 * Maps any input value to ResultData.success(value, true) as an androidx Function; the input is
 * passed through without being inspected or changed.
 */
package com.ralnenor.module_main.utils

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

class DingLogSecondSuccessMapper : Function<Any, ResultData<Any>> {
    override fun apply(it: Any): ResultData<Any> {
        return ResultData.success(it, true)
    }
}
