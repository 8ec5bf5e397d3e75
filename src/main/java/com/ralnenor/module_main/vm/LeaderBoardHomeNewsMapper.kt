/*
 * Maps any input, null included, to a successful ResultData, always passing true as the second
 * argument.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

//转换LiveData
private object LeaderBoardHomeNewsMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?> {
        return ResultData.success(input, true)
    }
}
