/*
 * Passes the id and action straight to the message API's collectionAt and returns its result.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.atMessageApiService

suspend fun postCollectionAt(id: String, action: String): AppResult<Any?> {
    return atMessageApiService().collectionAt(id, action)
}
