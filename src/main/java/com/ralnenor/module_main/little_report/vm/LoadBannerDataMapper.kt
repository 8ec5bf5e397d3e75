/*
 * Wraps any input in a successful ResultData, always passing true as the second argument.
 */
package com.ralnenor.module_main.little_report.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

internal object LoadBannerDataMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?> = ResultData.success(input, true)
}
