/*
 * Maps any input into a success ResultData, passing true as the second argument of
 * ResultData.success.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object PostFollowResultMapper : Function<Any?, ResultData<Any?>> {

    override fun apply(input: Any?): ResultData<Any?> {
        return ResultData.success(input,true)
    }
}
