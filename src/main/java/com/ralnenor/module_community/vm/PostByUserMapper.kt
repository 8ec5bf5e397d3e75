/*
 * Wraps any input unchanged in a successful ResultData, with true as the second flag.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object PostByUserMapper : Function<Any?, ResultData<*>> {
    override fun apply(input: Any?): ResultData<*> = ResultData.success(input, true)
}
