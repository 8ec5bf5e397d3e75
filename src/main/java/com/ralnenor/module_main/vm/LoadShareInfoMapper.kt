/*
 * Wraps any input, null included, with ResultData.success and the flag true, for use as a LiveData
 * map function.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

/**
 * @Description 分享信息转换
 */
object LoadShareInfoMapper : Function<Any?, ResultData<*>> {
    override fun apply(input: Any?): ResultData<*> {
        return ResultData.success(input, true)
    }
}
