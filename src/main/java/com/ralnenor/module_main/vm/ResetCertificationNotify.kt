/*
 * Passes resData, possibly null, straight to the callback exactly once.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

/**
 * 调用保存缓存的回调
 */
fun resetCertificationNotify(
    callback:(AppResult<Any?>?)->Unit,
    resData: AppResult<Any?>?,
) {
    callback.invoke(resData)
}
