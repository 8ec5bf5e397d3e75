/*
 * Defines the accessors that response wrappers implement, so callers can check success, code,
 * message and data without knowing the JSON layout.
 */
package com.ralnenor.lib_network.base

abstract class BaseAppResult<out T> {
    /**
     * 这个结果是否成功
     */
    abstract fun isResultSuccess(): Boolean

    /**
     * 这个结果的消息
     */
    abstract fun getResultMessage(): String?

    /**
     * 结果的数据
     */
    abstract fun getResultData(): T

    abstract fun getResultCode(): Int;

    // Kotlin callers read these as properties.
    val isResultSuccess: Boolean @JvmName("resultSuccess") get() = isResultSuccess()
    val resultMessage: String? @JvmName("resultMessage") get() = getResultMessage()
    val resultData: T @JvmName("resultData") get() = getResultData()
    val resultCode: Int @JvmName("resultCode") get() = getResultCode()
}
