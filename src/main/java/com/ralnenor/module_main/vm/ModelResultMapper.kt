/*
 * Wraps any input, null included, in a success ResultData whose second argument is true.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object ModelResultMapper : Function<Any?, ResultData<*>?> {
    override fun apply(input: Any?): ResultData<*> {
        return ResultData.success(input, true)
    }
}
