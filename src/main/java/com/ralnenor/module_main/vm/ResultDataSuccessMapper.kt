/*
 * Maps any input to a ResultData success with its flag set to true, for the cache path.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object ResultDataSuccessMapper: Function<Any?, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?> {
        return ResultData.success(
            input,
            true
        )
    }
}
