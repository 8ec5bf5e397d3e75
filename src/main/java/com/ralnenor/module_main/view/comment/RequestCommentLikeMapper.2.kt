/*
 * Wraps any cached input in a success ResultData whose data flag is true.
 */
package com.ralnenor.module_main.view.comment

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

/**
 * 评论点赞请求的缓存映射
 */
object RequestCommentLikeMapper : Function<Any?, ResultData<Any>?> {
    override fun apply(input: Any?): ResultData<Any> {
        return ResultData.success(input, data = true)
    }
}
