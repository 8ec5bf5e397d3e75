/*
 * Maps any input, including null, to a success ResultData holding it, with the flag set to true.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

internal object SearchCircleMapper : Function<Any?, ResultData<Any?>> {

    override fun apply(input: Any?): ResultData<Any?> {

        return ResultData.success(input, true)
    }
}
