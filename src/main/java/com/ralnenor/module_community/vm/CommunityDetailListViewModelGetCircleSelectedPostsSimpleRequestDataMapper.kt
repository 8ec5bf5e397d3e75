/*
 * Wraps any input as a successful ResultData with the true flag, the same flag the cache path
 * uses.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

object CommunityDetailListViewModelGetCircleSelectedPostsSimpleRequestDataMapper :
    Function<Any?, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?> {
        return ResultData.success(input, true)
    }
}
