/*
 * Posts a dislike of the activity's current news item, sending its id, type and author id with the
 * given content text.
 */
package com.ralnenor.module_main.activity

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.myApiService

class DislikeRequest(
    private val activity: NewsShareDialogActivity,
    private val content: String,
) {
    suspend operator fun invoke(): AppResult<Any> {
        // A null n_id is sent as an empty string and a null n_type as 0.
        return myApiService().postDislikeAction(
            mutableMapOf(
                "n_id" to (activity.newsBean.n_id ?: ""),
                "n_type" to (activity.newsBean.n_type ?: 0),
                "to_u_id" to activity.newsBean.u_id,
                "content" to content,
            )
        )
    }
}
