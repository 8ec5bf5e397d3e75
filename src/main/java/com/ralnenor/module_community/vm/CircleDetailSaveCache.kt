package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

/**
 * 保存圈子详情缓存
 * @param saveCache 缓存保存函数
 * @param result AppResult<Any>
 */
fun CircleDetailSaveCache(saveCache: (AppResult<Any>) -> Unit, result: AppResult<Any>) {
    // This only forwards to saveCache. Whatever saveCache throws is thrown to the caller.
    saveCache(result)
}
