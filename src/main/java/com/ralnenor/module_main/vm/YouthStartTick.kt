/*
 * Sends the youth start tick for the current user token through the user API service.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.module_main.manager.userToken
import com.ralnenor.module_main.net.ddSwUserApiService

suspend fun youthStartTick() = ddSwUserApiService().youthStartTick(userToken)
