/*
 * Hands the result, even when null, unchanged to the supplied save callback.
 */
package com.ralnenor.module_community.view.comment

import com.ralnenor.lib_network.base.AppResult

internal fun requestCommentListSave(mSaveCache: (data: AppResult<Any>?) -> Unit, result: AppResult<Any>?) {
    mSaveCache(result)
}
