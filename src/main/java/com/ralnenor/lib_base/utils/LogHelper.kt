/*
 * Writes error and info logs under one tag, logging a null message as the text null.
 */
package com.ralnenor.lib_base.utils

import android.util.Log

private const val LOG_TAG = "ralnenor"

fun logError(msg: String?) {
    Log.e(LOG_TAG, msg ?: "null")
}

fun logInfo(msg: String?) {
    Log.i(LOG_TAG, msg ?: "null")
}

// The receiver form some callers use ("text".logError()).
@JvmName("logErrorOf")
fun String?.logError() = logError(this)
