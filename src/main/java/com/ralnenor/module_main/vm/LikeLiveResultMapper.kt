/*
 * Wraps any input as a success ResultData, passing true as the second argument, usable as a
 * LiveData map function.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

val LikeLiveResultMapper: Function<Any?, ResultData<Any?>> = object: Function<Any?, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?> {
        return ResultData.success(input, true)
    }
}
