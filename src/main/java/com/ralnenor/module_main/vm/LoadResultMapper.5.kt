/*
 * Maps any raw value into a successful ResultData through the androidx Function interface.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

/**
 * LiveData 的 Function 实现，用于包装缓存中读出的原始数据。
 */
internal object LoadResultMapper : Function<Any?, ResultData<Any?>> {
    /**
     * Null input is also returned as a success, with the second argument always true.
     */
    override fun apply(input: Any?): ResultData<Any?> = ResultData.success(input, true)
}
