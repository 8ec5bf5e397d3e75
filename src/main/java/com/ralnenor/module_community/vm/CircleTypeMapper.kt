/*
 * Wraps any input, such as a cached value, in a successful ResultData, passing true as the second
 * argument.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

/**
 * 将缓存数据包装为成功结果
 */
object CircleTypeMapper : Function<Any, ResultData<Any?>> {
    override fun apply(input: Any): ResultData<Any?> {
        return ResultData.success(input, true)
    }
}
