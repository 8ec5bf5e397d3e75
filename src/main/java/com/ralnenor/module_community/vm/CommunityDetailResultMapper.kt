/*
 * Wraps any input, null included, in a success ResultData with true as second argument.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object CommunityDetailResultMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?> {
        return ResultData.success(input, true)
    }
}
