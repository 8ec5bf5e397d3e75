/*
 * Maps any input to a successful ResultData with the flag set to true, for use as a LiveData
 * transformation function.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

object TopicConversationListViewModelLikePostMapper : Function<Any?, ResultData<Any>>{
    override fun apply(input: Any?): ResultData<Any> {
        return ResultData.success(input, true)
    }
}
