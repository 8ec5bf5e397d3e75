/*
 * Pairs a share-info cache callback with one result, which save later passes to that callback.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

/**
 * @Description 分享信息缓存类
 */
internal class LoadShareInfoSaveCache(
    private val saveCache: (cache: AppResult<*>) -> Unit,
    private val result: AppResult<*>
) {

    fun save() {
        saveCache(result)
    }

}
