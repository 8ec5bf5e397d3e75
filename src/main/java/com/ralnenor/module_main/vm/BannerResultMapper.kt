/*
 * Wraps any value as a successful ResultData, passing true as success's second argument.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

internal object BannerResultMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(data: Any?): ResultData<Any?> {
        return ResultData.success(data, true)
    }
}
