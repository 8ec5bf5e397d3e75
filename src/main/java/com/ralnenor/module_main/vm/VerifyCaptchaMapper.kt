/*
 * Maps a cached payload to a successful ResultData with its flag set to true.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object VerifyCaptchaMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?> = ResultData.success(input, true)
}
