package com.ralnenor.module_main.vm

import com.ralnenor.module_community.net.entiy.UpBodyEntity
import com.ralnenor.module_main.net.communityApiService

// 点赞接口
internal suspend fun likePostApi(postId: String) =
    communityApiService().likePost(UpBodyEntity(postId))
