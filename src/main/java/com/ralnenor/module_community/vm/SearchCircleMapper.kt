/*
 * Wraps any input, unchanged, in a success ResultData with the second argument set to true.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

object SearchCircleMapper:Function<Any, ResultData<Any>>{
    override fun apply(input: Any): ResultData<Any> {
        return ResultData.success(input,true)
    }
}
