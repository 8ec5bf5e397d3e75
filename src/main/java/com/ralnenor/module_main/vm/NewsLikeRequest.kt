/*
 * Sends a like through postLike on myApiService() as a NewsLikeModel, with an empty string for a
 * null title or target user id and the cover list as JSON when non-empty, else null.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_base.ext.toJsonStr
import com.ralnenor.module_main.body.NewsLikeModel
import com.ralnenor.module_main.net.myApiService

private suspend fun postLikeRequest(
    type: Int,
    n_id: String,
    n_type: Int,
    n_title: String?,
    n_cover_url: List<String>?,
    action: Int,
    to_u_id: String?
) = myApiService().postLike(
    NewsLikeModel(
        type,
        n_id,
        n_type,
        n_title ?: "",
        if (n_cover_url.isNullOrEmpty()) null else n_cover_url.toJsonStr(),
        action,
        to_u_id ?: ""
    )
)
