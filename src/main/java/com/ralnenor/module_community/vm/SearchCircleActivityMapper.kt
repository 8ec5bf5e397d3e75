/*
 * Maps any input, null included, to a success ResultData that wraps it, passing true as the second
 * argument.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object SearchCircleActivityMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?> {
        return ResultData.success(input,true)
    }
}
