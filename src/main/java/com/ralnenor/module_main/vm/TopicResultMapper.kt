/*
 * Wraps any input in a successful ResultData with true, and maps cached topic results before
 * delivery.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object TopicResultMapper : Function<Any?, ResultData<*>> {

    override fun apply(input: Any?): ResultData<*> {
        return ResultData.success(input, true)
    }
}
