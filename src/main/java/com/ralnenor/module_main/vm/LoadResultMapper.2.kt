/*
 * Wraps any incoming value in a successful ResultData, passing true as its second argument.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object LoadResultMapper: Function<Any?, ResultData<*>> {
    override fun apply(oldValue: Any?): ResultData<*> {
        return ResultData.success(oldValue, true)
    }
}
