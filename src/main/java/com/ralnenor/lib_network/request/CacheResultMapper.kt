/*
 * Wraps any cached value, null included, as a successful ResultData flagged with true.
 */
package com.ralnenor.lib_network.request

import androidx.arch.core.util.Function

/**
 * 将缓存结果映射到 ResultData
 */
internal object CacheResultMapper : Function<Any, ResultData<Any>> {
    override fun apply(input: Any?): ResultData<Any> {
        return ResultData.success(input, true)
    }
}
