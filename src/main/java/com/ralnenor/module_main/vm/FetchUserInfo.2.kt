/*
 * Requests the user profile from the module's API service and returns its AppResult unchanged.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.model.UserProfileModel
import com.ralnenor.module_main.net.apiService

internal suspend fun fetchUserInfo(): AppResult<UserProfileModel> = apiService().getUserInfo()
