/*
 * Maps any input to a successful ResultData holding it, passing true as the flag.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object UrlLinkCardMapper : Function<Any?, ResultData<*>> {
    override fun apply(input: Any?): ResultData<*> {
        return ResultData.success(input, true)
    }
}
