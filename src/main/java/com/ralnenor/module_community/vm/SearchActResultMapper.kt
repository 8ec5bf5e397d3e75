/*
 * Wraps any response value in a successful ResultData, passing true as the second argument.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

object SearchActResultMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(responseBean: Any?): ResultData<Any?> {
        return ResultData.success(responseBean, true)
    }
}
