package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

/**
 * Wraps a cached value in a successful [ResultData].
 */
object OperateReturnTransform : Function<Any?, ResultData<Any>> {

    /**
     * The true flag marks the value as coming from cache, unlike the false passed for network
     * results.
     */
    override fun apply(input: Any?): ResultData<Any> {
        return ResultData.success(input, true)
    }
}
