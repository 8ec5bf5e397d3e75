/*
 * Turns any input into a successful ResultData with true as the second argument, for use as an
 * androidx Function mapper.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object PostCertInfoMapper : Function<Any?, ResultData<Any?>?> {
    override fun apply(input: Any?): ResultData<Any?> {
        return ResultData.success(input, true)
    }
}
