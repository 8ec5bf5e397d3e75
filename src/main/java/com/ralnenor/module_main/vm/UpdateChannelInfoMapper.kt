package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

/**
 * Wraps any value, null included, as a success flagged as cached, for use as a mapping function.
 */
object UpdateChannelInfoMapper : Function<Any, ResultData<Any>?> {
    override fun apply(data: Any?): ResultData<Any>? {
        return ResultData.success(data, true)
    }
}
