/*
 * Wraps any input, null included, in ResultData.success with a true flag, so this mapper never
 * reports a failure.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object CancelSignMapper :
        Function<Any?,
                ResultData<Any>> {

    override fun apply(input: Any?): ResultData<Any> {
        return ResultData.success(input, true)
    }
}
