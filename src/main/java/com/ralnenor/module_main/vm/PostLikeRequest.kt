/*
 * Runs one RequestAction and reports each outcome through a callback that receives a success flag,
 * the caller's what tag unchanged, and an error message or null. A cache loader, when set, is
 * tried first and, if it yields a value, its outcome is reported and the network is skipped.
 * Otherwise the api lambda runs, its response is wrapped as empty, success or error, and a success
 * body goes through the transformer and the optional cache saver. The result code is then mapped
 * to a success or error ResultData, which decides the callback.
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

suspend fun postLikeRequest(action: RequestAction<Any?>, callback: (Boolean, String, String?) -> Unit, what: String) {
    //判断是否有缓存数据，有则直接显示
    if (action.mLoadCache != null) {
        val cacheData = action.mLoadCache?.invoke()
        //判断缓存数据是否不为空
        if (cacheData != null) {
            // Precondition: the cache holder returned by mLoadCache must already hold a value, or
            // this line throws.
            val resultDataLiveData = MutableLiveData(cacheData.value!!.getResultData())
            val cacheLiveData =
                    Transformations.map(resultDataLiveData) { ResultData.success(it, true) }

            // The cached outcome is reported and the function returns only when the mapped value
            // is non-null; otherwise the network request below runs.
            if (cacheLiveData.value != null) {
                val startValue = cacheLiveData.value!!
                // 加载缓存完成状态
                when (startValue.requestStatus) {
                    RequestStatus.START -> {

                    }
                    RequestStatus.SUCCESS -> {
                        callback(true, what, null)

                    }
                    RequestStatus.ERROR -> {
                        callback(false, what, startValue.error?.errorMsg)

                    }
                    RequestStatus.COMPLETE -> {

                    }
                }

                return
            }
        }
    }
    // 加载网络状态
    var startValue: ResultData<Any?> = ResultData.start()

    // The callback fires only for SUCCESS or ERROR, so a START state reports nothing.
    when (startValue.requestStatus) {
        RequestStatus.START -> {

        }
        RequestStatus.SUCCESS -> {
            callback(true, what, null)

        }
        RequestStatus.ERROR -> {
            callback(false, what, startValue.error?.errorMsg)

        }
        RequestStatus.COMPLETE -> {

        }
    }

    // Any Throwable from the api call is handled by ExceptionHandle and wrapped as a response
    // instead of escaping this function.
    val response =
            try {
                val invoke = action.api?.invoke()
                ApiResponse.create(invoke)
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }

    // appResult stays null for empty and error responses, so the final complete state then carries
    // no data.
    var appResult: AppResult<Any>? = null
    when (response) {
        is ApiEmptyResponse -> {
        }
        is ApiSuccessResponse -> {
            val transform = action.transformer?.invoke(response.body)
            appResult = transform as AppResult<Any>?
            //如果有数据，缓存数据
            if (appResult != null && action.mSaveCache != null) {
                // The cache save runs on Dispatchers.IO and finishes before the code is checked
                // and the callback runs.
                withContext(Dispatchers.IO) {

                    action.mSaveCache?.invoke(appResult)
                }
            }
            // Code 0 gives success with the result message. A null appResult falls to else:
            // AppException(-100, null).
            when (appResult?.code) {
                0 -> {
                    //请求数据成功
                    startValue =
                            ResultData.success(
                                    appResult!!.getResultData(),
                                    false,
                                    appResult!!.msg)
                }
                -1, 488888888 -> {
                    // Both codes are reported with code -1 and the result message.
                    startValue = ResultData.error(AppException(-1, appResult?.getResultMessage()))
                }
                else -> {
                    //请求数据失败
                    startValue =
                            ResultData.error(
                                    AppException(appResult?.getResultCode()?:-100, appResult?.getResultMessage()))
                }
            }
            when (startValue.requestStatus) {
                RequestStatus.START -> {

                }
                RequestStatus.SUCCESS -> {
                    callback(true, what, null)

                }
                RequestStatus.ERROR -> {
                    callback(false, what, startValue.error?.errorMsg)

                }
                RequestStatus.COMPLETE -> {

                }
            }
        }

        is ApiErrorResponse -> {
            L.e("出错数据", response.toString())
            // The exception held by the error response becomes the callback's error message.
            startValue = ResultData.error(response.exception)

            when (startValue.requestStatus) {
                RequestStatus.START -> {

                }
                RequestStatus.SUCCESS -> {

                    callback(true, what, null)
                }
                RequestStatus.ERROR -> {

                    callback(false, what, startValue.error?.errorMsg)
                }
                RequestStatus.COMPLETE -> {

                }
            }
        }
    }
    // Ends with a complete state holding any parsed data. The callback fires here only if that
    // status is SUCCESS or ERROR.
    startValue = ResultData.complete(appResult?.getResultData())

    when (startValue.requestStatus) {
        RequestStatus.START -> {

        }
        RequestStatus.SUCCESS -> {

            callback(true, what, null)
        }
        RequestStatus.ERROR -> {

            callback(false, what, startValue.error?.errorMsg)
        }
        RequestStatus.COMPLETE -> {

        }
    }
}
