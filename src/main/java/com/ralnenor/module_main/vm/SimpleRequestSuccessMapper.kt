/*
 * Wraps any input, null included, as a successful ResultData through one stateless singleton
 * Function.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

/**
 * 简单的Mapper实现，只是设置数据状态为 [RequestStatus.SUCCESS] 并设置 data 为传递进来的 response
 */
object SimpleRequestSuccessMapper : Function<Any?, ResultData<Any?>?> {

    override fun apply(input: Any?): ResultData<Any?>? {
        // No null check here; the input and a fixed true go straight to ResultData.success.
        return ResultData.success(input, true)
    }
}
