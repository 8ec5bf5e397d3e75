/*
 * Maps any value, null included, to a successful ResultData as an androidx Function, so it can
 * serve as a result mapper.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

/**
 * 转换返回结果
 */
internal class FollowResultMapper : Function<Any?, ResultData<*>> {
    /**
     * Never fails: every input becomes a success, with the second argument fixed to true.
     */
    override fun apply(input: Any?): ResultData<*> {
        return ResultData.success(input, true)
    }
}
