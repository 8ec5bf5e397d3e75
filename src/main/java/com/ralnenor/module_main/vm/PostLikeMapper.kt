/*
 * Maps any value, null included, to a success ResultData, passing true as the second argument.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

internal object PostLikeMapper : Function<Any?, ResultData<Any?>> {

    override fun apply(p0: Any?): ResultData<Any?> {
        return ResultData.success(p0,true)
    }

}
