/*
 * A plain, non-suspending call with no dispatcher switch or exception handling; anything the
 * lambda throws reaches the caller.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult

/**
 * Invokes the save-cache lambda with the parsed result on the caller's thread.
 */
fun runPostFollowCallback(mSaveCache: (AppResult<Any?>)->Unit, result: AppResult<Any?>) {
    mSaveCache.invoke(result)
}
