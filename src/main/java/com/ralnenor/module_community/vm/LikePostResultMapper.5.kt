/*
 * Maps any input, null included, to a success ResultData flagged as can-succeed, through the
 * androidx Function interface.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

internal object LikePostResultMapper : Function<Any, ResultData<*>> {
    override fun apply(inputT: Any?): ResultData<*> {
        return ResultData.success(
            result = inputT,
            isCanSuccess = true
        )
    }
}
