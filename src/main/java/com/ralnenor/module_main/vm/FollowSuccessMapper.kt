/*
 * Wraps each input in a success ResultData, passing true as the second argument, as an androidx
 * Function.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

/**
 * desc   : 将数据包装为成功的 ResultData
 */
class FollowSuccessMapper<T> : Function<T, ResultData<T>> {

    override fun apply(input: T): ResultData<T> {
        return ResultData.success(input,true)
    }

}
