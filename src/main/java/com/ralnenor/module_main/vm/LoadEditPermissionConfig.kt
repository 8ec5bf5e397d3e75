/*
 * Suspends while the account API service fetches the three-check permission configuration and
 * returns its AppResult unchanged.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.ThreeCheckPermissionModel
import com.ralnenor.module_main.net.accountApiService

/**
 * @Description 加载编辑权限
 */
internal suspend fun loadEditPermissionConfig(): AppResult<ThreeCheckPermissionModel> {
    return accountApiService().threeCheckPermissionConfig()
}
