/*
 * Wraps any input, typically a cached value, as ResultData.success(input, true), so it can serve
 * as the LiveData map function for the cache path of the cancel-collect request.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

/**
 * @description: 作用等同于 LiveData 转换器，将缓存数据包装为成功结果
 */
object CommunityPostViewModelCancelCollectMapper : Function<Any?, ResultData<Any?>> {

    override fun apply(input: Any?): ResultData<Any?> {
        return ResultData.success(input, true)
    }
}
