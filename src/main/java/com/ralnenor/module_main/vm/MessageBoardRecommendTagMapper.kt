/*
 * Adapts any value into a successful ResultData through the Function interface.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

object MessageBoardRecommendTagMapper: Function<Any?, ResultData<*>> {
    /**
     * Null input also yields success.
     */
    override fun apply(input: Any?) = ResultData.success(input, true)
}
