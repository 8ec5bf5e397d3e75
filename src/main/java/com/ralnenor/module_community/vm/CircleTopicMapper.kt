/*
 * Wraps any input, null included, in a success ResultData with flag true, as an androidx Function.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object CircleTopicMapper : Function<Any?, ResultData<Any?>> {

    override fun apply(input: Any?): ResultData<Any?> {
        return ResultData.success(input, true)
    }
}
