/*
 * Wraps any input, null included, in ResultData.success with true as its second argument.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

internal object SaveCircleRequestMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(input : Any?): ResultData<Any?> = ResultData.success<Any?>(input, true)
}
