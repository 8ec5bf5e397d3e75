/*
 * Wraps a single response whose success is decided only by its numeric code, exposing it through
 * the BaseAppResult accessors.
 */
package com.ralnenor.lib_network.base

import java.io.Serializable

data class AppResult<out T>(
        val code: Int = -100,
        val time: Int,
        val data: T,
        val msg: String,
        val message: String
) : BaseAppResult<T>(), Serializable {
    override fun isResultSuccess() = code == 0

    /**
     * Prefers msg over message: with msg "" and message "ok" it returns "ok", and with both empty
     * it returns "".
     */
    override fun getResultMessage(): String? {
        return when {
            (msg.isNullOrEmpty() && message.isNullOrEmpty()) -> ""
            msg.isNotEmpty() -> msg
            message.isNotEmpty() -> message
            else -> msg
        }
    }

    override fun getResultData(): T = data

    override fun getResultCode(): Int = code
}
