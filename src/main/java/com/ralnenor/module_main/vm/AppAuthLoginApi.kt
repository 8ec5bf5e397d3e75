/*
 * Sends a third-party authorization login by packing avatar, nickname, open_id and type into an
 * AppAuthLoginModel, then awaiting userApiService's appAuthLogin and returning its AppResult of
 * LoginResult unchanged.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.LoginResult
import com.ralnenor.module_main.model.post.AppAuthLoginModel
import com.ralnenor.module_main.net.userApiService

/**
 * 第三方授权登录请求
 */
suspend fun appAuthLoginApi(
    avatar: String,
    nickname: String,
    open_id: String,
    type:String
): AppResult<LoginResult>{
   return userApiService().appAuthLogin(
        AppAuthLoginModel(
            avatar = avatar,
            nickName = nickname,
            openId = open_id,
            type = type
        )
    )
}
