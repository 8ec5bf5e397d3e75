/*
 * Runs the last-check audit request end to end and reports each stage: a cached value can finish
 * it early, otherwise a start status, the network call and a complete status follow. Every
 * ResultData built here is checked the same way, with callback on SUCCESS and a short toast of the
 * error message on ERROR; other statuses do nothing. The cache loader, api call, transformer and
 * cache saver all come from the RequestAction and may each be null.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

internal class OperateLastCheckRequest(
    private val action: RequestAction<Any?>,
    private val callback: () -> Unit
) {
    @Suppress("IMPLICIT_CAST_TO_ANY")
    suspend fun run() {
        // When a cache loader returns non-null, its LiveData value's resultData is mapped through
        // OperateLastCheckResultMapper; the !! throws if that LiveData holds no value.
        action.mLoadCache?.invoke()?.run {
            Transformations
                .map(MutableLiveData(this.value!!.resultData), OperateLastCheckResultMapper)!!
                .let {
                    // The cache decides the outcome only when the mapped LiveData already holds a
                    // value.
                    if (it.value != null) it.value!!.run {
                        when (requestStatus) {
                            RequestStatus.SUCCESS -> callback()
                            RequestStatus.ERROR -> {
                                toastShort(error?.errorMsg)
                            }
                        }
                        // Leaves run entirely, so no start status, request or complete status
                        // follows a cache hit.
                        return
                    }
                }
        }
        ResultData.start<Any>().run {
            @Suppress("UNCHECKED_CAST")
            when (requestStatus) {
                RequestStatus.SUCCESS -> callback()
                RequestStatus.ERROR -> {
                    toastShort(error?.errorMsg)
                }
            }
        }
        // Keeps the transformed body for the final complete step and stays null for empty or error
        // responses.
        var result: AppResult<*>? = null
        @Suppress("IMPLICIT_CAST_TO_ANY")
        try {
            // 请求网络
            ApiResponse.create<AppResult<*>>(action.api?.invoke())
        } catch (e: Throwable) {
            // A throw from the api lambda is converted by ExceptionHandle and wrapped by
            // ApiResponse.create, so it reaches the when below instead of escaping run.
            ApiResponse.create<AppResult<*>>(ExceptionHandle.handleException(e))
        }.run {
            when (this) {
                // 空数据
                is ApiEmptyResponse -> result = null

                // 请求成功
                is ApiSuccessResponse -> {
                    // 转换
                    @Suppress("UNCHECKED_CAST")
                    result = action.transformer?.invoke(body)
                    // 保存缓存
                    result
                        ?.let { r -> action.mSaveCache?.let { withContext(Dispatchers.IO) { it(r) } } }
                    // 判断result的状态
                    when (result?.code) {
                        // 成功
                        0 -> result!!.run {
                            // Code 0 is the only success code: resultData and msg go into a
                            // success ResultData, after the optional cache save has finished on
                            // the IO dispatcher.
                            ResultData.success(resultData, false, msg).run {
                                when (requestStatus) {
                                    RequestStatus.SUCCESS -> callback()
                                    RequestStatus.ERROR -> {
                                        toastShort(error?.errorMsg)
                                    }
                                }
                            }
                        }

                        // 失败
                        else -> when (result?.code) {
                            -1, 488888888 -> result?.resultMessage.run {
                                // Codes -1 and 488888888 are both reported under code -1 with the
                                // server message.
                                ResultData.error<Any>(
                                    AppException(-1, this)
                                ).run {
                                    when (requestStatus) {
                                        RequestStatus.SUCCESS -> callback()
                                        RequestStatus.ERROR -> {
                                            toastShort(error?.errorMsg)
                                        }
                                    }
                                }
                            }

                            else -> ResultData.error<Any>(
                                AppException(
                                    result?.resultCode ?: -100,
                                    result?.resultMessage
                                )
                            ).run {
                                // Reached for any other code and also when result is null from a
                                // missing or null-returning transformer; the code then falls back
                                // to resultCode, or -100 when that is null.
                                when (requestStatus) {
                                    RequestStatus.SUCCESS -> callback()
                                    RequestStatus.ERROR -> {
                                        toastShort(error?.errorMsg)
                                    }
                                }
                            }
                        }
                    }

                }

                // 请求出错
                is ApiErrorResponse -> {
                    // Logs the whole error response before reporting its exception.
                    L.e("出错数据", toString())
                    ResultData.error<Any>(exception).run {
                        when (requestStatus) {
                            RequestStatus.SUCCESS -> callback()
                            RequestStatus.ERROR -> {
                                toastShort(error?.errorMsg)
                            }
                        }
                    }
                    // Cleared so the complete step below receives null data.
                    result = null
                }
            }
        }

        // After every network branch, a complete status is built from the last result's
        // resultData, or from null, and its status is checked like the others.
        result?.resultData.let { ResultData.complete(it) }.run {
            when (requestStatus) {
                RequestStatus.SUCCESS -> callback()
                RequestStatus.ERROR -> {
                    toastShort(error?.errorMsg)
                }
            }
        }
    }
}
