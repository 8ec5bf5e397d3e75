/*
 * Wraps any input, including null, in a success ResultData with its flag set to true.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

object LoadDataResultMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?> = ResultData.success(input, true)
}
