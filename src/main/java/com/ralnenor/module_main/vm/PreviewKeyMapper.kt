/*
 * Wraps any value as a successful ResultData, setting the same true flag that requestNewsDetail
 * uses for cached results.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object PreviewKeyMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(output: Any?): ResultData<Any?> {
        return ResultData.success(output, true)
    }
}
