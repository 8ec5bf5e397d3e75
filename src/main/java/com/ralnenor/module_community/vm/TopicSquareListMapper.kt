/*
 * Wraps any input, including null, in a success ResultData with true as the second argument.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object TopicSquareListMapper : Function<Any, ResultData<*>> {
    override fun apply(input: Any?): ResultData<*> = ResultData.Companion.success(input, true)
}
