/*
 * Maps any input into a successful ResultData, passing true as the second argument.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

/**
 * 转换数据的操作
 */
object CollectPostMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(rxjavaInput: Any?): ResultData<Any?> {
        return ResultData.success(rxjavaInput, true)
    }
}
