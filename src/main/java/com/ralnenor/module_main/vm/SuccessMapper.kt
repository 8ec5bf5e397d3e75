/*
 * Wraps cached data as a success result.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

/**
 * 当加载缓存时使用
 */
val SuccessMapper = Function<Any, ResultData<Any?>> {
    // Passes true here, where handleResult passes false.
    ResultData.Companion.success(it, true)
}
