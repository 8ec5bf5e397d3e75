/*
 * Declares a callback type for AppResult values and a helper that calls it directly with the same
 * result.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

/** 删除稿件请求保存缓存用的回调类型，单参数为请求结果。 */
internal typealias DeleteManuscriptCallback = (AppResult<Any>) -> Unit

/** 将 AppResult 交给回调；不做额外转换。 */
internal fun deleteManuscriptCallback(callback: DeleteManuscriptCallback, result: AppResult<Any>) {
    callback(result)
}
