/*
 * Wraps any input, null included, through ResultData.success with its flag set to true;
 * requestPreviewData maps cached data through it.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

internal object SuccessResultMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?> {
        return ResultData.success(input, true)
    }
}
