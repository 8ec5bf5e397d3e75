package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

/**
 * Wraps any input, null included, in a successful ResultData with showLoading set to true.
 */
object RefreshPostResultMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?> {
        return ResultData.success(input, showLoading = true)
    }

}
