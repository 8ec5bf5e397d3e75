/*
 * Holds one AppResult with a save callback and hands that result to the callback each time execute
 * runs.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

class LikePostSaveCacheBlock(private val saveCache: (AppResult<*>) -> Unit, private val result: AppResult<*>) {
    fun execute(){
        saveCache(result)
    }
}
