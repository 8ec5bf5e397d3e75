/*
 * Maps a raw cached value to a success ResultData with the flag true, implementing the androidx
 * Function interface for LiveData mapping.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

/**
 * 将缓存中的原始数据包装为成功状态的 ResultData。
 */
object LoadTopicInfoMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?> {
        return ResultData.success(input, true)
    }
}
