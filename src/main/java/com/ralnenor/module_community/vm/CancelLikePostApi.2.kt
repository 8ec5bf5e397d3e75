/*
 * Forwards a post id to the community API service's delLikePost and returns that call's result.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.module_main.net.communityApiService

suspend fun cancelLikePostApi(postId: String) = communityApiService().delLikePost(postId)
