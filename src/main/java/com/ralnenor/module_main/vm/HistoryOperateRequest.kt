/*
 * Runs the request held by a RequestAction and hands the resulting audit history list to a
 * callback. If the cache loader returns a value, that value is delivered as success and the call
 * ends. Otherwise a start state is sent and the api lambda is invoked. A success body is converted
 * by the transformer, cached, and sorted by its code into success or error. deliver calls back
 * only on success and toasts only on error.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.lib_network.request.ApiEmptyResponse
import com.ralnenor.lib_network.request.ApiErrorResponse
import com.ralnenor.lib_network.request.ApiResponse
import com.ralnenor.lib_network.request.ApiSuccessResponse
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.ExceptionHandle
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.module_main.model.AuditHistoryItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * 执行请求
 */

suspend fun historyOperateRequest(mRequestAction: RequestAction<Any?>, callback: (data: List<AuditHistoryItem>) -> Unit) {

    mRequestAction.mLoadCache?.run {
        this()?.let { cache ->
            val liveData = MutableLiveData((cache.value!! as AppResult<List<AuditHistoryItem>>).resultData)
            val output = Transformations.map(liveData) { ResultData.success(it, true) }
            // The network call is skipped only when the mapped cache value is already present at
            // this point.
            if (output.value != null) {
                deliver(output.value!!, callback)
                return
            }
        }
    }

    /**
     * 请求接口
     */

    deliver(ResultData.start<List<AuditHistoryItem>>(), callback)

    // Stays null for empty or error responses, and when the transformer is absent, so the final
    // complete then carries null.
    var data: AppResult<List<AuditHistoryItem>>? = null

    val response = try {
        ApiResponse.create(mRequestAction.api?.invoke())
    } catch (e: Throwable) {
        // Any throw from the api is turned into a response, so the branches below handle it
        // instead of the caller.
        ApiResponse.create(ExceptionHandle.handleException(e))
    }

    when (response) {
        is ApiEmptyResponse -> {

        }
        is ApiSuccessResponse -> {

            /**
             * 数据源转换 ---> AppResult
             */
            data = mRequestAction.transformer?.let {
                val result = it(response.body)
                if (result != null) {
                    // Only a non-null result is cached, and the save runs on the IO dispatcher.
                    mRequestAction.mSaveCache?.let { save -> withContext(Dispatchers.IO) { save(result) } }
                }
                result
            }

            when (data?.code) {
                0 -> {
                    deliver(ResultData.success(data!!.resultData, false, data.msg), callback)
                }
                -1, 488888888 -> {  // 请求出错
                    deliver(ResultData.error<List<AuditHistoryItem>>(AppException(-1, data?.resultMessage)), callback)
                }
                else -> {  // 业务错误
                    // This branches on code but reports resultCode; for example, code 5 with a
                    // null resultCode yields AppException(-100, resultMessage).
                    deliver(ResultData.error<List<AuditHistoryItem>>(AppException(data?.resultCode
                            ?: -100, data?.resultMessage)), callback)
                }
            }
        }
        is ApiErrorResponse -> {
            L.e("出错数据", response.toString())
            deliver(ResultData.error<List<AuditHistoryItem>>(response.exception), callback)
        }
    }
    // Sent after every network outcome; deliver reacts to it only if its status is success or
    // error.
    deliver(ResultData.complete(data?.resultData), callback)
}

/**
 * 成功时回调数据（为空则回调空列表），出错时提示错误信息
 */
private fun deliver(resultData: ResultData<List<AuditHistoryItem>>, callback: (data: List<AuditHistoryItem>) -> Unit) {
    if (resultData.requestStatus == RequestStatus.SUCCESS) {
        callback(resultData.data ?: listOf())
    } else if (resultData.requestStatus == RequestStatus.ERROR) {
        toastShort(resultData.error?.errorMsg)
    }
}
