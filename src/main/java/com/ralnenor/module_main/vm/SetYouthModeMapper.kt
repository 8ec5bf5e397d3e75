/*
 * Stateless Function that maps any input, null included, to ResultData.success(input, true), the
 * same wrapping forgetPasswordSendRequest gives cached data.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object SetYouthModeMapper : Function<Any, ResultData<Any>>{
    override fun apply(input: Any?): ResultData<Any> = ResultData.success(input, true)
}
