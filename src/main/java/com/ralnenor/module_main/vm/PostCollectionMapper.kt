/*
 * Maps any input to a successful ResultData, passing true as the second argument.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

/**
 * 将结果转换成相应的状态
 */
object PostCollectionMapper : Function<Any?, ResultData<Any>> {
    override fun apply(input: Any?): ResultData<Any> = ResultData.success(input,true)
}
