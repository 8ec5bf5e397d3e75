package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

//转换LiveData
private object LeaderBoardHomeNewsMapper : Function<Any?, ResultData> {
    /**
     * Wraps any input, including null, as a successful ResultData with the flag set to true.
     */
    override fun apply(input: Any?): ResultData {
        return ResultData.success(input, true)
    }
}
