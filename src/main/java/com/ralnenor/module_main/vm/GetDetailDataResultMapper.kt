/*
 * Wraps any output in a successful ResultData, passing true as the second argument to
 * ResultData.success.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

/**
 * 获取详情数据结果映射器
 */
object GetDetailDataResultMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(output: Any?): ResultData<Any?> {
        return ResultData.success(output,true)
    }
}
