package com.ralnenor.module_main.vm

import com.ralnenor.lib_base.ext.toJsonStr
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.body.NewsLikeModel
import com.ralnenor.module_main.net.ApiService

/**
 * 数据真实操作，加载
 */
internal suspend fun postLikeApiCall(
    service: ApiService,
    operation: Int,
    newsId: String,
    newsType: Int,
    newsTitle: String,
    newsImgs: List<String>?,
    likeAction: Int,
    toUserId: String
): AppResult<Any> =
        service.postLike(
                NewsLikeModel(
                        operation,
                        newsId,
                        newsType,
                        newsTitle,
                        if (newsImgs.isNullOrEmpty()) null else toJsonStr(newsImgs),
                        likeAction,
                        toUserId
                )
        )
