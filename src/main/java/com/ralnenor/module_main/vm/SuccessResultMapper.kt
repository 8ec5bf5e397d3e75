/*
 * Wraps any input in a successful ResultData, passing true, to turn cached data into a result.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object SuccessResultMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?> {
        return ResultData.success<Any?>(input, true)
    }
}
