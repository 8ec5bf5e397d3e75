/*
 * Wraps any cached input as a successful ResultData with the second flag set to true, usable as a
 * Transformations.map function.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

/**
 * 将缓存结果包装成一个ResultData
 */
object LoadPostMapper : Function<Any?, ResultData<*>> {
    override fun apply(input: Any?): ResultData<*> {
        return ResultData.success(input, true)
    }
}
