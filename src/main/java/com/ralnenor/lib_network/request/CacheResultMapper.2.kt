/*
 * Wraps any input, null included, as a successful ResultData marked as coming from cache.
 */
package com.ralnenor.lib_network.request

import androidx.arch.core.util.Function

/**
 * 转换缓存结果
 */
object CacheResultMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?> {
        //包装为来自缓存的成功数据
        return ResultData.success(input,true)
    }
}
