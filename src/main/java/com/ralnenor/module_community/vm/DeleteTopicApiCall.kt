/*
 * Wraps deleting a community topic by its uuid as a suspend function object, so the request runs
 * only when invoked.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.communityApiService

internal class DeleteTopicApiCall(private val uuid: String) : suspend () -> AppResult<Any>{
    override suspend fun invoke(): AppResult<Any> {
        return communityApiService()
            .deleteTopic(uuid)
    }
}
