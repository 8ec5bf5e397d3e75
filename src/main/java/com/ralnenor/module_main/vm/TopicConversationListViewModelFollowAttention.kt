/*
 * Sends the follow or unfollow request for the given id, mapping true to 1 and false to 2.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.myApiService

internal suspend fun followAttention(id: String, follow: Boolean): AppResult<Any> {
    return myApiService().hottopicAttention(id, if (follow) 1 else 2)
}
