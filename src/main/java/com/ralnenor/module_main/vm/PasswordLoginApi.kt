package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.LoginResult
import com.ralnenor.module_main.model.post.UserLoginModel
import com.ralnenor.module_main.net.userApiService

/**
 * 1.创建请求Api的方法，协程方式
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName", "unused")
internal suspend fun passwordLoginApi(phoneNumber: String, password: String): AppResult<LoginResult> =
    userApiService().passwordLogin(UserLoginModel(password = password, cellphone = phoneNumber))
