/*
 * Wraps any input, null included, in a success ResultData whose second argument is true.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

/**
 * 把缓存数据包装成成功结果
 */
object ResetCertificationMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?> {
        return ResultData.success<Any?>(input, true)
    }
}
