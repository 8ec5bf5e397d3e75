/*
 * Maps any input to a success ResultData flagged true, for wrapping cached values unchanged.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

/**
 * 将缓存数据包装为 ResultData 的 Mapper
 */
object ReadMessageMapper: Function<Any?, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?> {
        return ResultData.success(input, true)
    }
}
