package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

// Hands a fresh result to the cache saver of the request.
fun <T : AppResult<*>> CommunityDetailListViewModelGetCircleSelectedPostsSimpleRequestDataSave(
    it: (T) -> Unit,
    result: T
) {
    // Only invokes the saver; it adds no thread switch or null check.
    it(result)
}
