/*
 * Converts any input, null included, into a successful ResultData with its second argument set to
 * true, for use as an androidx Function.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

// 数据转换区

@Suppress("UNCHECKED_CAST", "LocalVariableName", "unused", "PrivatePropertyName", "NAME_SHADOWING")
object SendMsgTransform : Function<Any?, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?> {
        return ResultData.success(input, true)
    }
}
