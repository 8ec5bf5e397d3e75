package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.CreationRightModel
import com.ralnenor.module_main.net.apiService

/**
 * Loads the creation rights of the current user.
 * @return AppResult<CreationRightModel>
 */
internal suspend fun rewardAuthRequest(): AppResult<CreationRightModel> = apiService().getCreationRights()
