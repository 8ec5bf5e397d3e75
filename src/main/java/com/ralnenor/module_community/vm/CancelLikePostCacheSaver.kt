/*
 * Hands the given result unchanged to the callback, storing nothing.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

/**
 * 取消点赞缓存
 */
suspend fun saveCancelLikePostCache(callback:(AppResult<Any?>)-> Unit,data:AppResult<Any?>) {
    callback.invoke(data)
}
