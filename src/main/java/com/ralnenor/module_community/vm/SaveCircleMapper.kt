/*
 * Wraps any input, including null, in a successful ResultData with the flag true, as cached link
 * results are wrapped in requestUrlLinkCard.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

object SaveCircleMapper: Function<Any,ResultData<Any>> {
    override fun apply(input: Any?): ResultData<Any> {
        return ResultData.success(input,true)
    }
}
