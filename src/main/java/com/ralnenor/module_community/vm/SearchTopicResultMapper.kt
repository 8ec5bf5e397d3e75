/*
 * Maps any value to a success ResultData flagged true, the form search cache hits use.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

object SearchTopicResultMapper : Function<Any?, ResultData<*>> {
    override fun apply(t: Any?): ResultData<*> {
        return ResultData.success(t, true)
    }
}
