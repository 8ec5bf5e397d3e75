package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

import kotlinx.coroutines.CoroutineScope

// 在协程中把请求结果交给缓存保存函数
fun deleteTopicSaveCache(
    saveCache: (AppResult<Any?>) -> Unit,
    result: AppResult<Any?>
): suspend CoroutineScope.() -> Unit = {
    saveCache.invoke(result)
}
