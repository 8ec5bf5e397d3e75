package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

/**
 * Wraps cached data as a successful result.
 */
object FansShanhaihaoMapper : Function<Any?, ResultData<Any?>> {

    /**
     * Returns a successful result flagged as coming from cache, so callers can tell it from fresh
     * data.
     */
    override fun apply(input: Any?): ResultData<Any?>? {
        return ResultData.success(input, true)
    }
}
