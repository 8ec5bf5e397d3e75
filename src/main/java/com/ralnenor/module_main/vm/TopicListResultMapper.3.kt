/*
 * Maps any input, including null, to a successful ResultData.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

object TopicListResultMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?> {
        // The second argument is always true, whatever the input.
        return ResultData.success(input, true)
    }
}
