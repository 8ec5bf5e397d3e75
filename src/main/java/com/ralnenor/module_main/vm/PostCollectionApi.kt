/*
 * Delegates a suspend call to collectionAt on the API service and returns its AppResult unchanged.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.atMessageApiService

suspend fun postCollectionApi(
    id: String,
    action: String,
) : AppResult<Any?> {
    return atMessageApiService().collectionAt(id, action)
}
