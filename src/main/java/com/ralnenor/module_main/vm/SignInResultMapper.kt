/*
 * Wraps any input, cast to Boolean?, as a success with flag true; non-Boolean input throws
 * ClassCastException.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object SignInResultMapper : Function<Any?, ResultData<Boolean?>> {

    override fun apply(input: Any?): ResultData<Boolean?> {
        return ResultData.success(input as Boolean?, true)
    }
}
