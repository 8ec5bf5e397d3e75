package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

/**
 * Wraps cached data into a successful [ResultData].
 */
object PostOnlyMineMapper : Function<Any, ResultData<Any>> {
    /**
     * Null input is passed through, giving a success with null data.
     */
    override fun apply(input: Any?): ResultData<Any> {
        return ResultData.success(input, true)
    }
}
