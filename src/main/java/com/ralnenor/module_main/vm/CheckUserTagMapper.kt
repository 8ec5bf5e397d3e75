/*
 * Maps any value to a success ResultData, passing true as the second argument.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object CheckUserTagMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(result: Any?): ResultData<Any?> {
        return ResultData.success(result, true)
    }
}
