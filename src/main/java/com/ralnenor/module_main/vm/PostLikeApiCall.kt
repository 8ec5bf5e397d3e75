/*
 * Packages a like call for one id and action as a suspend function that returns the service's
 * AppResult.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.atMessageApiService

internal class PostLikeApiCall(private val id: String, private val action: String) :
    suspend () -> AppResult<Any?> {
    override suspend fun invoke() = atMessageApiService().likeAt(id, action)
}
