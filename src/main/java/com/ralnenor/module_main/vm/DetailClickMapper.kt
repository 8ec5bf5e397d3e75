package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

/**
 * Wraps cached data into a successful ResultData.
 */
internal object DetailClickMapper : Function<Any?, ResultData<Any?>> {
    /**
     * Every cached value is marked successful and flagged as coming from the cache, whatever it
     * holds, including null.
     */
    override fun apply(input: Any?): ResultData<Any?> {
        return ResultData.success(input, true)
    }
}
