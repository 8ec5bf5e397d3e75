/*
 * Sends an SMS request for the given phone number through the user API service and returns the
 * server's AppResult.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.post.UserLoginModel
import com.ralnenor.module_main.net.userApiService

// 发送短信
suspend fun sendMsgSmsCall(
    phoneNumber: String,

    ): AppResult<Any> {
    return userApiService().sendSms(
        UserLoginModel(cellphone = phoneNumber)
    )
}
