/*
 * Maps any input to a successful ResultData flagged true, the same flag used for cached data.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

internal object CellphoneAuthResultMapper : Function<Any?, ResultData<*>> {
    override fun apply(input: Any?): ResultData<*> {
        return ResultData.success(input, true)
    }
}
