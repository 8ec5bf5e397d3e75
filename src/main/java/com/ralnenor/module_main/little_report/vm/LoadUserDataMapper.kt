/*
 * Wraps any cached input, unchanged, in a successful ResultData whose second argument is true.
 */
package com.ralnenor.module_main.little_report.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object LoadUserDataMapper : Function<Any?, ResultData<*>> {
    override fun apply(input: Any?): ResultData<*> {
        return ResultData.success(input,true)
    }
}
