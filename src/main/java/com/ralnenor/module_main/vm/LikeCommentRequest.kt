/*
 * Forwards the like parameters unchanged to commentApiService().likeAtComment and returns its
 * result.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.module_main.net.commentApiService

suspend fun MessageCommentViewModel.likeComment(params: Map<String, Any>) = commentApiService().likeAtComment(params)
