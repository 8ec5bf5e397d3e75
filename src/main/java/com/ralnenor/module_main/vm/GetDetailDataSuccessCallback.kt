/*
 * Holds a success handler and an AppResult; invoking it hands the whole AppResult, not only its
 * data, to the handler.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import kotlinx.coroutines.CoroutineScope

/**
 * 获取详情数据时的成功回调函数
 */
class GetDetailDataSuccessCallback(private val onSuccess:(data:Any?)->Unit, private val result: AppResult<*>) {
    operator fun invoke(coroutineScope: CoroutineScope) = run{
        onSuccess(result)
    }
}
