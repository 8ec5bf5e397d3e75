package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

/**
 * 把网络数据交给缓存回调保存
 */
internal suspend inline fun loginViewModelLoadUserInfoCache(
    noinline
    callback: (AppResult<*>) -> Unit,
    result: AppResult<*>,
) = callback.invoke(result)
