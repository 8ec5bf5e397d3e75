/*
 * Request failure with a code, display message and log text, built from explicit values or from an
 * Error entry and its cause.
 */
package com.ralnenor.lib_network.request

class AppException : Exception {

    var errorMsg: String

    var errCode: Int

    var errorLog: String?

    constructor(errCode: Int, error: String?, errorLog: String? = "") : super(error) {
        this.errorMsg = error ?: "请求失败，请稍后再试"
        this.errCode = errCode
        // Only a null errorLog falls back to errorMsg; the default empty string stays as is.
        this.errorLog = errorLog ?: this.errorMsg
    }

    constructor(error: Error, e: Throwable?) : super() {
        errCode = error.key
        errorMsg = error.value
        errorLog = e?.message
    }

    override fun toString(): String {
        return "AppException(errorMsg='$errorMsg', errCode=$errCode, errorLog=$errorLog)"
    }
}
