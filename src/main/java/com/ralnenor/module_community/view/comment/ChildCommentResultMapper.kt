/*
 * Wraps any input in a successful ResultData, passing true as the flag, for use with
 * Transformations.map.
 */
package com.ralnenor.module_community.view.comment

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

object ChildCommentResultMapper : Function<Any?, ResultData<Any?>?> {
    override fun apply(input: Any?): ResultData<Any?>? {
        return ResultData.success(input, true)
    }
}
