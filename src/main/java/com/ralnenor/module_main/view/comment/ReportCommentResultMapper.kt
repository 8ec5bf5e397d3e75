/*
 * Wraps any input, null included, in a successful ResultData with the flag true, so it never
 * returns null.
 */
package com.ralnenor.module_main.view.comment

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object ReportCommentResultMapper : Function<Any?, ResultData<Any?>?> {

    override fun apply(appResult: Any?): ResultData<Any?>? {
        return ResultData.success(appResult, true)
    }
}
