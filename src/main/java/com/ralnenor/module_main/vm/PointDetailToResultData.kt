/*
 * Maps any input, null included, to a success ResultData with its second argument set to true, as
 * a Function usable for LiveData mapping.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

// 把请求数据包装为成功的ResultData
object PointDetailToResultData : Function<Any?, ResultData<*>?> {
    override fun apply(input: Any?): ResultData<*>? {
        return ResultData.success(input, true)
    }
}
