/*
 * Calls the user API's updateUserIfo endpoint and returns its AppResult unchanged.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.userApiService

suspend fun updateUserInfoRequest(): AppResult<Any> {
    return userApiService().updateUserIfo()
}
