/*
 * Maps any input, null included, to a successful ResultData, passing true as the second argument.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

object ReplaceImgMapper : Function<Any?, ResultData<*>?> {
    override fun apply(input: Any?): ResultData<*>? {
        return ResultData.success(input, true)
    }
}
