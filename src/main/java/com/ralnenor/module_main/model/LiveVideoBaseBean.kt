/*
 * Adapts a live-video response to BaseAppResult, mapping each accessor straight onto the data,
 * message, state and code fields.
 */
package com.ralnenor.module_main.model

import com.ralnenor.lib_network.base.BaseAppResult

/**
 * 视频直播的基础类（属性名为 data/message/state/code）
 */
data class LiveVideoBaseBean<T> (
    val data: T,
    val message: String,
    val state: Boolean,
    val code: Int
): BaseAppResult<T>() {
    /**
     * Success depends only on state, and code is not consulted.
     */
    override fun isResultSuccess():Boolean = state
    override fun getResultMessage():String = message
    override fun getResultData():T = data
    override fun getResultCode():Int = code
}
