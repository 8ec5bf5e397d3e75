/*
 * Runs a request action as a suspend function and reports the outcome through two callbacks:
 * onSuccess for a success result and onFail for an error carrying an exception. A local handler
 * maps each ResultData status to one callback and ignores start and complete. The flow may answer
 * from a cache first; otherwise it emits start, calls the API, parses the response through the
 * transformer, saves it to the cache, emits the outcome and finally emits complete.
 */
package com.ralnenor.module_community.vm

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

suspend fun <T> RequestAction<T>.simpleRequestData(
    onSuccess: (() -> Unit),
    onFail: (AppException) -> Unit
) {
    val action = this

    // Routes each emitted ResultData by status; start, complete and other statuses do nothing, and
    // an ERROR with no exception also calls nothing.
    val result: (ResultData<*>) -> Unit = {
        when (it.requestStatus) {
            RequestStatus.SUCCESS -> {
                onSuccess()
            }

            RequestStatus.ERROR -> {
                it.error?.let { error ->
                    onFail(error)
                }
            }
            else -> {
            }
        }
    }

    //如果设置了缓存,先拿出缓存,再请求接口
    action.mLoadCache?.let { cache ->
        cache()?.let { liveData ->
            Transformations.map(
                MutableLiveData(liveData.value!!.resultData)
            ) { ResultData.success(it, true) }.run {
                if (this.value != null) {
                    result(this.value!!)
                    // Returning here skips the network call entirely, so onSuccess is the only
                    // callback invoked when a cached value is present.
                    return
                }
            }
        }
    }

    result(ResultData.start<Any?>())

    //调用请求
    val apiResponse = try {
        // Any throw from the API call or from create is turned by ExceptionHandle into an error
        // response instead of propagating.
        val invoke = action.api?.invoke()
        ApiResponse.create<AppResult<T>>(invoke)
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }

    //解析返回结果 type:T
    val body = when (apiResponse) {
        is ApiEmptyResponse -> {
            null
        }
        is ApiSuccessResponse -> {
            // The transformer may return null; then nothing is cached and the else branch reports
            // code -100 with a null message.
            val responseResult: AppResult<T>? = action.transformer.invoke(apiResponse.body)

            if (responseResult != null) {
                //如果设置了缓存 自己写 切换线程
                action.mSaveCache?.let { saveCache ->
                    withContext(Dispatchers.IO) {
                        saveCache(responseResult)
                    }
                }
            }

            when (responseResult?.code) {
                0 -> {
                    //正常数据
                    result(
                        ResultData.success(
                            responseResult.resultData,
                            false,
                            responseResult.msg
                        ))
                }

                -1, 488888888 -> {
                    //这两种错误码统一按 -1 上报
                    result(
                        ResultData.error<Any?>(
                            AppException(
                                -1,
                                responseResult?.resultMessage
                            )
                        ))
                }

                else -> {
                    //错误数据
                    result(
                        ResultData.error<Any?>(
                            AppException(
                                responseResult?.resultCode ?: -100,
                                responseResult?.resultMessage
                            )
                        ))
                }
            }
            // The parsed result becomes body, so complete carries its resultData; empty and error
            // responses leave body null.
            responseResult
        }

        is ApiErrorResponse -> {
            L.e("出错数据", apiResponse.toString())

            result(ResultData.error<Any?>(apiResponse.exception))
            null
        }
    }

    //完成
    result(ResultData.complete(body?.resultData))
}
