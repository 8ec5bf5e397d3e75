/*
 * Wraps any input, null included, into ResultData.success with the flag set true, as the cache
 * path does.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object LoginViewModelLoadUserInfoMapper : Function<Any?, ResultData<*>> {
    /**
     * 使用Function来转换不同结果数据对应的ResultData
     */
    override fun apply(input: Any?): ResultData<*> {
        return ResultData.success(input, true)
    }
}
