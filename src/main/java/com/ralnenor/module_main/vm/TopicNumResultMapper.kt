package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

/**
 * Wraps a cached value into a successful [ResultData].
 */
object TopicNumResultMapper : Function<Any?, ResultData<Any?>> {

    /**
     * The true flag marks the result as coming from cache rather than the network.
     */
    override fun apply(input: Any?): ResultData<Any?> {
        return ResultData.success(input, true)
    }
}
