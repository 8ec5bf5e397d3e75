/*
 * Maps any input, null included, to a success result with the second argument true, without
 * inspecting the input.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

/**
 * 取消点赞结果映射
 */
object LikePostResultMapper : Function<Any?, ResultData<Any?>> {

    override fun apply(input: Any?): ResultData<Any?> {
        return ResultData.success(input, true)
    }

}
