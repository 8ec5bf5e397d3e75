/*
 * Makes the cellphone-auth login call through userApiService with the given token and returns its
 * result.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.LoginResult
import com.ralnenor.module_main.net.userApiService

internal suspend fun cellphoneAuthLoginCall(token: String): AppResult<LoginResult> {
    return userApiService().cellphoneAuthLogin(
        token
    )
}
