/*
 * Requests a certificate reset for the current user, sending type 2 and u_id to resetUserCert.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.manager.userInfo
import com.ralnenor.module_main.net.userApiService

suspend fun reqestresetUserCert(): AppResult<Any>{
	return userApiService().resetUserCert(mutableMapOf(
		"type" to 2,
		"u_id" to userInfo.u_id
	))
}
