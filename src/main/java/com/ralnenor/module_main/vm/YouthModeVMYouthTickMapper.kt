/*
 * Turns any input into a successful ResultData with the flag true, used for cached youth-tick
 * data.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

object YouthModeVMYouthTickMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?> =
        ResultData.success(input, true)
}
