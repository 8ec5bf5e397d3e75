/*
 * Passes one AppResult straight to the given cache-saving callback.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

private fun saveCaptchaLoginCache(mSaveCache: (AppResult<Any?>) -> Unit, it: AppResult<Any?>) {
    mSaveCache(it)
}
