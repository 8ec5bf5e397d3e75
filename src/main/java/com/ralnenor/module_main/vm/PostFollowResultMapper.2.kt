/*
 * Maps any input to a successful ResultData, passing true as the second argument to success.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object PostFollowResultMapper : Function<Any?, ResultData<Any?>> {

    override fun apply(input: Any?): ResultData<Any?> {
        return ResultData.success(input, true)
    }
}
