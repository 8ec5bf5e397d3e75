/*
 * Declares an internal suspend helper that asks the network apiService for the current user's
 * profile.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.model.UserProfileModel
import com.ralnenor.module_main.net.apiService

internal suspend fun fetchUserInfo(): AppResult<UserProfileModel>{
    return apiService().getUserInfo()
}
