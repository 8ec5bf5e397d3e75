/*
 * Maps any input, null included, to a success ResultData with the flag true.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

object SendMsgResultMapper : Function<Any?, ResultData<Any>> {
    override fun apply(input: Any?): ResultData<Any> {
        return ResultData.success(input, true)
    }
}
