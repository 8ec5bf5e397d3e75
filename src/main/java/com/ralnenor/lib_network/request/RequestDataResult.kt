package com.ralnenor.lib_network.request

/**
 * Hands result, null included, straight to callback on the calling thread.
 */
fun <T> requestDataResult(callback:(T?)->Unit ,result: T?) {
    callback.invoke(result)
}
