/*
 * Wraps any response, null included, in a success ResultData with true as the second argument.
 */
package com.ralnenor.module_community.view.comment

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object UnlikeReplyMapper : Function<Any?, ResultData<Any>> {
    override fun apply(response: Any?): ResultData<Any> {
        return ResultData.success(response, true)
    }
}
