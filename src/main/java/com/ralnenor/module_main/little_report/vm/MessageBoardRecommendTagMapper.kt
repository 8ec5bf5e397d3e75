/*
 * Maps any input to a successful ResultData that carries it unchanged, passing true as the second
 * flag.
 */
package com.ralnenor.module_main.little_report.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

object MessageBoardRecommendTagMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?> {
        return ResultData.success(input,true)
    }
}
