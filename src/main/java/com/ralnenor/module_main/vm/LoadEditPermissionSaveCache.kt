/*
 * Keeps a cache-saving callback together with one edit-permission result, so the save can run
 * later, here on an IO dispatcher.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.ThreeCheckPermissionModel

/**
 * @Description 编辑权限缓存保存
 */
internal class LoadEditPermissionSaveCache(
    private val saveCache: (result: AppResult<ThreeCheckPermissionModel>) -> Unit,
    private val result: AppResult<ThreeCheckPermissionModel>
) {

    fun save() {
        saveCache(result)
    }

}
