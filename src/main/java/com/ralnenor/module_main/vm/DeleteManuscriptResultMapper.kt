/*
 * Provides a stateless singleton Function that wraps any input, including null, in a ResultData
 * built by the success factory.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

/** 将任意结果转换为 ResultData.success(it, true)，供删除稿件请求的缓存转换使用。 */
internal object DeleteManuscriptResultMapper : Function<Any, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?> = ResultData.success(input, true)
}
