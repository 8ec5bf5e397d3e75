/*
 * Sends the code and phone number as a UserLoginModel to verifyCaptcha and returns its AppResult
 * unchanged.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.post.UserLoginModel
import com.ralnenor.module_main.net.userApiService

suspend fun verifyOriginCaptchaRequest(
    code: String,
    phoneNumber: String,
): AppResult<Any> {
    return userApiService().verifyCaptcha(UserLoginModel(code,phoneNumber))
}
