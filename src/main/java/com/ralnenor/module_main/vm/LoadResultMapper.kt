/*
 * Maps any loaded value into a success ResultData flagged true, used for cached results.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object LoadResultMapper : Function<Any?, ResultData<*>> {
    override fun apply(o: Any?): ResultData<*> = ResultData.success(o, true)
}
