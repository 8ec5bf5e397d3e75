/*
 * Wraps any cached input, including null, as a successful ResultData flagged true.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

/**
 * 将缓存中读取的数据包装为成功结果
 */
internal object JoinResultMapper : Function<Any, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?>? {
        return ResultData.success(input, true)
    }
}
