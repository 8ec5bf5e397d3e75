/*
 * Sends the like-comment body through the community API service's likeComment call and returns its
 * wrapped result.
 */
package com.ralnenor.module_community.view.comment

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.net.entiy.UpBodyEntity
import com.ralnenor.module_main.net.communityApiService

suspend fun likeCommentApi(body: UpBodyEntity): AppResult<Any?> =
    communityApiService().likeComment(body)
