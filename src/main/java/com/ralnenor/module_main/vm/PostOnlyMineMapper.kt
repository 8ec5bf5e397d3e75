/*
 * Wraps any input unchanged as a success ResultData flagged true, usable as a LiveData mapping
 * function.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object PostOnlyMineMapper : Function<Any, ResultData<out Any?>> {
    override fun apply(input: Any?): ResultData<Any?> {
        return ResultData.success(input, true)
    }
}
