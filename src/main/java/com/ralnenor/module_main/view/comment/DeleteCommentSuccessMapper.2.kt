/*
 * Adapts a delete-comment response into ResultData for Function-based callers.
 */
package com.ralnenor.module_main.view.comment

import com.ralnenor.lib_network.request.ResultData

internal object DeleteCommentSuccessMapper : androidx.arch.core.util.Function<Any?, ResultData<Any>> {

    /**
     * Every input, null included, becomes a success; this mapper never yields failure.
     */
    override fun apply(input: Any?): ResultData<Any> {
        @Suppress("UNCHECKED_CAST")
        return ResultData.success(input, true)
    }
}
