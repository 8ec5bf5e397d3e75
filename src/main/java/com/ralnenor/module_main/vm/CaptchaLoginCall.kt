/*
 * Wraps the captcha code and phone number in a UserLoginModel, sends it to captchaLogin on the
 * user API service and returns the resulting AppResult.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.LoginResult
import com.ralnenor.module_main.model.post.UserLoginModel
import com.ralnenor.module_main.net.userApiService

internal class CaptchaLoginCall(private val code:String,private val phoneNumber: String) {
    suspend operator fun invoke(): AppResult<LoginResult> {
        return userApiService().captchaLogin(UserLoginModel(code,phoneNumber))
    }
}
