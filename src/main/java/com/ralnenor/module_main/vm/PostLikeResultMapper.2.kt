/*
 * Adapts any cached value, null included, into a ResultData success wherever an androidx Function
 * is expected.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

// 将缓存数据包装为成功的结果
object PostLikeResultMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?> {
        return ResultData.success(input, true)
    }
}
