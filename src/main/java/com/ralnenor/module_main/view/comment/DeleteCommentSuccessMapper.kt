/*
 * Wraps any input, null included, in a success ResultData with the second argument true.
 */
package com.ralnenor.module_main.view.comment

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

object DeleteCommentSuccessMapper : Function<Any?, ResultData<Any?>> {

    override fun apply(input: Any?): ResultData<Any?> {

        return ResultData.success(input, true)
    }
}
