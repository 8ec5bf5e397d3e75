/*
 * Wraps any input, cached data included, as a successful ResultData with its boolean flag set to
 * true.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

/**
 * 将缓存数据包装为成功的 ResultData
 */
internal object UserInfoResultMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?> = ResultData.success(input, true)
}
