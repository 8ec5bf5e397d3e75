/*
 * Wraps any input in a successful ResultData with its second flag true, as an androidx Function.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object CircleFollowResultMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?> {
        return ResultData.success(input,true)
    }
}
