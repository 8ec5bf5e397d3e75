/*
 * Wraps any input in a success ResultData flagged true, as requestHotCircle does for cached data.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object CommunitySearchHotPostMapper: Function<Any?, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?> {
        return ResultData.success(input,true)
    }
}
