/*
 * Suspend helper that sends an SMS code request for a phone number through the user API service.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.post.UserLoginModel
import com.ralnenor.module_main.net.userApiService

/**
 * 发送短信验证码
 */
private suspend fun sendSmsCall(phoneNumber: String): AppResult<Any> {
    return userApiService().sendSms(
        UserLoginModel(
            cellphone = phoneNumber
        )
    )
}
