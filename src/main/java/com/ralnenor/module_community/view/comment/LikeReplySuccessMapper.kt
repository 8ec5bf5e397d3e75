/*
 * Wraps any input in a success result with its second flag set to true, for mapping cached data.
 */
package com.ralnenor.module_community.view.comment

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object LikeReplySuccessMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?> {
        return ResultData.success(input, true)
    }
}
