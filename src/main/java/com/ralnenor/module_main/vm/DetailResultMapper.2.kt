/*
 * Wraps any input, null included, in ResultData.success with the flag argument always true.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object DetailResultMapper : Function<Any?, ResultData<Any?>>{
    override fun apply(input: Any?): ResultData<Any?> {
        return ResultData.success(input, true)
    }
}
