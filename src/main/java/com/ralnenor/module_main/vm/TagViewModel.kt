/*
 * Submits a sex, age and interest tag through the user api service on the view model's coroutine
 * scope, and reports the outcome through the onSuccess and onFail callbacks. A RequestAction holds
 * the api call. If its cache loader yields a value, that value is mapped through TagResultMapper
 * and can end the coroutine before any request is made. Otherwise the call's result, or its
 * converted exception, is wrapped by ApiResponse.create; the transformer's AppResult is cached,
 * and its code selects a success or error ResultData. The start, response and complete stages each
 * check their ResultData for SUCCESS or ERROR, so the callbacks can fire more than once per
 * submission, with a fixed default message when no error text exists.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.viewmodel.BaseViewModel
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
import com.ralnenor.module_main.net.userApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

class TagViewModel(application: Application): BaseViewModel(application) {
    fun submitTag(sex: Int, age: Int, interest: String, onSuccess: () -> Unit, onFail: (String) -> Unit) {
        val requestAction = RequestAction<Any>()
        requestAction.api { userApiService().submitTag(sex, age, interest) }
        viewModelScope.launch {
            kotlin.run {
                // A cached result, when present, answers the request without calling the api
                requestAction.mLoadCache?.let {
                    it()?.let {
                        // Asserts the cached LiveData's current value is non-null, so a null value
                        // throws here, then re-wraps its resultData through TagResultMapper.
                        val mapLiveData = Transformations.map(MutableLiveData((it).value!!.resultData), TagResultMapper)
                        // The callbacks fire and the coroutine returns only when the mapped value
                        // is non-null; otherwise execution falls through to the network request.
                        if (mapLiveData.value != null) {
                            if (mapLiveData.value!!.requestStatus == RequestStatus.SUCCESS) {
                                onSuccess()
                            } else if (mapLiveData.value!!.requestStatus == RequestStatus.ERROR) {
                                onFail(mapLiveData.value!!.error?.errorMsg ?: "获取标签失败")
                            }
                            return@launch
                        }
                    }
                }
                // The start result is checked like every later stage, so any status it carries
                // reaches the callbacks before the request runs.
                val complete = ResultData.start<Any>()
                if (complete.requestStatus == RequestStatus.SUCCESS) {
                    onSuccess()
                } else if (complete.requestStatus == RequestStatus.ERROR) {
                    onFail(complete.error?.errorMsg ?: "获取标签失败")
                }
                // Only the success branch fills this; empty and error responses leave it null, so
                // the complete stage then receives null.
                var resultData: AppResult<Any>? = null
                // Exceptions from the api lambda are converted by ExceptionHandle and wrapped the
                // same way, so the when below handles both paths.
                val result = try {
                    ApiResponse.create(requestAction.api?.invoke())
                } catch (t: Throwable) {
                    ApiResponse.create(ExceptionHandle.handleException(t))
                }.run {
                    when (this) {
                        is ApiEmptyResponse -> {

                        }
                        is ApiSuccessResponse -> {
                            // A missing transformer yields null, which skips the cache save and
                            // routes to the else branch with error code -100.
                            resultData = requestAction.transformer?.invoke(body)
                            // The save runs on the IO dispatcher and is awaited, so the callbacks
                            // below run only after it finishes.
                            resultData?.let { appResult ->
                                requestAction.mSaveCache?.let { withContext(Dispatchers.IO) { it(appResult) } }
                            }
                            when (resultData?.code) {
                                0 -> {
                                    // Code 0 passes the payload and msg with false as the second
                                    // argument, unlike the true used on the cache path.
                                    ResultData.success(resultData!!.resultData, false, resultData!!.msg).run {
                                        if (requestStatus == RequestStatus.SUCCESS) {
                                            onSuccess()
                                        } else if (requestStatus == RequestStatus.ERROR) {
                                            onFail(error?.errorMsg ?: "获取标签失败")
                                        }
                                    }
                                }
                                // Both codes are reported as error code -1
                                -1,
                                488888888 -> {
                                    ResultData.error<Any>(AppException(-1, resultData?.resultMessage)).run {
                                        if (requestStatus == RequestStatus.SUCCESS) {
                                            onSuccess()
                                        } else if (requestStatus == RequestStatus.ERROR) {
                                            onFail(error?.errorMsg ?: "获取标签失败")
                                        }
                                    }
                                }
                                else -> {
                                    // Any other code reports resultCode as the error code; for
                                    // example, a null resultCode becomes -100.
                                    ResultData.error<Any>(AppException(resultData?.resultCode ?: -100, resultData?.resultMessage)).run {
                                        if (requestStatus == RequestStatus.SUCCESS) {
                                            onSuccess()
                                        } else if (requestStatus == RequestStatus.ERROR) {
                                            onFail(error?.errorMsg ?: "获取标签失败")
                                        }
                                    }
                                }
                            }
                        }
                        is ApiErrorResponse -> {
                            // Logs the whole error response before reporting its exception.
                            L.e("出错数据", this.toString())
                            ResultData.error<Any>(exception).run {
                                if (requestStatus == RequestStatus.SUCCESS) {
                                    onSuccess()
                                } else if (requestStatus == RequestStatus.ERROR) {
                                    onFail(error?.errorMsg ?: "获取标签失败")
                                }
                            }
                        }
                    }
                    // The pair's first element, resultData, becomes result; the response itself is
                    // dropped after this.
                    resultData to this
                }?.first
                // Reached for every response type, so the complete stage gets a status check even
                // after an empty or error response.
                ResultData.complete(result?.resultData).run {
                    if (requestStatus == RequestStatus.SUCCESS) {
                        onSuccess()
                    } else if (requestStatus == RequestStatus.ERROR) {
                        onFail(error?.errorMsg ?: "获取标签失败")
                    }
                }
            }
        }
    }
}
