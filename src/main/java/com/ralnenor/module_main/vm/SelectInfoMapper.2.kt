/*
 * Wraps any value, null included, unchanged in a successful ResultData with true as the second
 * argument.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

internal object SelectInfoMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(data: Any?): ResultData<Any?> {
        return ResultData.success(data, true)
    }
}
