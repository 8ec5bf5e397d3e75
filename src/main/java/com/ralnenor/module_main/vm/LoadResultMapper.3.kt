/*
 * Maps any cached value to a success ResultData flagged true, as used by the cache path.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

internal object LoadResultMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(t: Any?): ResultData<Any?> = ResultData.success(t, true)
}
