/*
 * Wraps every input, null included, as a successful ResultData, always passing true as the second
 * argument.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

object EnrollResultMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?> {
        return ResultData.success(input, true)
    }
}
