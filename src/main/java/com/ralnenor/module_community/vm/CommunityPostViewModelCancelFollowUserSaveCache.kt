/*
 * Adapts a save-cache callback and the result it should store into a suspend block for
 * withContext, so running the block just passes the stored result to the callback.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

import kotlinx.coroutines.CoroutineScope

/**
 * @description: 缓存存储
 */
class CommunityPostViewModelCancelFollowUserSaveCache(
    private val function: Function1<AppResult<Any?>, Unit>,
    private val result: AppResult<Any?>
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        function.invoke(result)
    }
}
