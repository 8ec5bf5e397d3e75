/*
 * Builds a NewsLikeModel from the like parameters and posts it through myApiService, returning the
 * service's AppResult unchanged.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_base.ext.toJsonStr
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.body.NewsLikeModel
import com.ralnenor.module_main.net.myApiService

//发送点赞
suspend fun sendLike(type: Int,nId: String, nType: Int, nTitle: String, nCoverUrl: List<String>?, action: Int,toUID :String):AppResult<Any> {
    // An empty or null cover list is sent as null; otherwise the list is serialized with
    // toJsonStr.
    return myApiService().postLike(
        NewsLikeModel(
            type,
            nId,
            nType,
            nTitle,
            if (nCoverUrl.isNullOrEmpty()) null else nCoverUrl.toJsonStr(),
            action,
            toUID
        )
    )

}
