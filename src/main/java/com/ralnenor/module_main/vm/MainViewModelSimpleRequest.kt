/*
 * Runs one RequestAction and reports its outcome through onResult or onFail: a non-null cache load
 * ends the call as a success, otherwise the api result is wrapped in an ApiResponse, transformed,
 * saved to cache on the IO dispatcher and mapped by its code to success or error. Every
 * ResultData, including start and complete, passes through the local handleData.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * 这个的作用是构建一个简单的发起请求的过程
 * 内部包含了外部请求的数据的处理
 *
 */
suspend fun MainViewModel.simpleRequestData(
    action: RequestAction<Any?>,
    onResult: (Any?) -> Unit,/*处理结果*/
    onFail: () -> Unit,/*失败回调*/
) {
    fun handleData(requestResultData: ResultData<*>) {
        // Only SUCCESS and ERROR reach a callback; start, complete and any other status are
        // dropped here.
        when (requestResultData.requestStatus) {
            RequestStatus.SUCCESS -> {
                onResult.invoke(requestResultData.data)
            }
            RequestStatus.ERROR -> {
                onFail.invoke()
            }
            else -> {

            }
        }
    }

    // 加载缓存
    action.mLoadCache?.invoke()?.apply {
        ResultData.success(this.value!!.resultData, true).let {
            handleData(it)
            // Returning here skips the request, the start step and the complete step, so cached
            // data is the only result delivered.
            return
        }
    }

    // 启动
    handleData(ResultData.start())
    // 在这里发起请求
    var result: AppResult<*>? = null
    when (val apiResponse: ApiResponse<AppResult<Any?>> =
        try {
            // Any exception thrown by the api lambda is turned into a response by ExceptionHandle
            // instead of escaping this function.
            ApiResponse.create(action.api?.invoke())
        } catch (e: Throwable) {
            // 处理异常
            ApiResponse.create(ExceptionHandle.handleException(e))
        }) {
        is ApiSuccessResponse -> {
            // handleSuccess
            action.transformer?.invoke(apiResponse.body).also {
                result = it
                // 在 IO 线程中保存缓存
                if (it != null) {
                    // The save runs and finishes on Dispatchers.IO before the callbacks below
                    // fire, because withContext suspends until it returns.
                    action.mSaveCache?.let { save ->
                        withContext(Dispatchers.IO) {
                            save(it)
                        }
                    }
                }
                // A missing transformer or a null transformed result falls to the else branch with
                // error code -100; code 0 is the only success.
                when (it?.code) {
                    0 -> {
                        handleData(ResultData.success(it!!.resultData, false, it.msg))
                    }
                    -1, 488888888 -> {
                        handleData(
                            ResultData.error(
                                AppException(
                                    -1,
                                    it?.resultMessage
                                )
                            )
                        )
                    }
                    else -> handleData(
                        ResultData.error(
                            AppException(
                                it?.resultCode ?: -100,
                                it?.resultMessage
                            )
                        )
                    )
                }
            }
        }

        is ApiEmptyResponse -> {
            // handleEmpty
        }

        is ApiErrorResponse -> {
            /*处理服务器返回错误的异常*/
            L.e("\u51fa\u9519\u6570\u636e", apiResponse.toString())
            // Error responses leave result null, so the complete step that follows carries null
            // data, as it does for an empty response.
            handleData((ResultData.error(apiResponse.exception)))
        }
    }
    // 完成
    handleData(ResultData.complete(result?.resultData))
}
