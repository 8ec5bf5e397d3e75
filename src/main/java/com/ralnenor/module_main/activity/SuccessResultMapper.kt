package com.ralnenor.module_main.activity

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

/**
 *  The mapping function that wraps cached data into a success [ResultData]
 */
object SuccessResultMapper : Function<Any?, ResultData<Any?>> {

    /**
     * Every input, including null, becomes a success marked as coming from cache.
     */
    override fun apply(input: Any?): ResultData<Any?> {
        return ResultData.success(input, true)
    }
}
