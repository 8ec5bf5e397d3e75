/*
 * Maps any input to a successful ResultData flagged as cached, for use where an arch-core Function
 * is expected.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object CommunityReplyCancelLikeResultMapper : Function<Any, ResultData<Any>> {
    override fun apply(input: Any): ResultData<Any> {
        return ResultData.success<Any>(input, true)
    }
}
