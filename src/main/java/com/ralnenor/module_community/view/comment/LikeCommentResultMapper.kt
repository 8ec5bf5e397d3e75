package com.ralnenor.module_community.view.comment

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

/**
 * Wraps any input in a successful ResultData with the true flag the reply loader gives cached
 * data.
 */
object LikeCommentResultMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?> {
        return ResultData.success(input, true)
    }
}
