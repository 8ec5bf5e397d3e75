/*
 * Wraps any value, including null, as a success ResultData marked as cached, for reporting cache
 * hits.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

// 把缓存数据转换为成功的ResultData
object UserTagResultMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(originResultData: Any?): ResultData<Any?> {
        return ResultData.success(originResultData, true)
    }
}
