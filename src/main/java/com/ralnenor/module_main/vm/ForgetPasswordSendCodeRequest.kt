/*
 * Calls the user API service's youthSendCode with the token from getUserToken and returns its
 * AppResult unchanged.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.manager.getUserToken
import com.ralnenor.module_main.net.ddSwUserApiService

suspend fun youthSendCodeRequest() : AppResult<Any> {
    return ddSwUserApiService().youthSendCode(getUserToken())
}
