/*
 * Fetches the current user's certification info from the API service, keyed by the u_id from
 * getUserInfo.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.model.UserInfoCert
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.net.apiService

internal suspend fun loadUserCertInfo(): AppResult<UserInfoCert> {
    return apiService().getUserCertInfo(getUserInfo().u_id)
}
