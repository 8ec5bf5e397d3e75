/*
 * Sends a community report to the server and turns the outcome into toasts plus a true flag on
 * resultEvent. newsReport wraps the report call in a RequestAction, then, inside viewModelScope,
 * first tries any cache loader the action carries. Otherwise it invokes the API, wraps the outcome
 * in an ApiResponse and maps that to a sequence of ResultData states: start, then success or
 * error, then complete. Each state goes through the same check: SUCCESS shows the success toast
 * and posts true, and ERROR shows the error message.
 */
package com.ralnenor.module_community.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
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
import com.ralnenor.module_community.net.entiy.ReportReason
import com.ralnenor.module_main.net.myApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

class CommunityReportViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Starts false and is only ever set to true, through postValue, when a ResultData reaches
     * SUCCESS. Nothing in this class resets it, so it stays true after the first successful
     * report.
     */
    var resultEvent: MutableLiveData<Boolean> = MutableLiveData(false)



    /**
     * 举报
     */
    fun newsReport(report: ReportReason) {
        // Only api is set here; mLoadCache, transformer and mSaveCache are read later, so their
        // values come from RequestAction itself.
        val action = RequestAction<Any>()
        action.api {
            myApiService().report(report)
        }
        viewModelScope.launch {
            // Serve a cached result first, if one is available
            val mLoadCache = action.mLoadCache
            if (mLoadCache != null) {
                // The cache path applies only when a loader exists and returns a LiveData, whose
                // value must then be non-null for the !! below.
                val cacheLiveData = mLoadCache.invoke()
                if (cacheLiveData != null) {
                    // Transformations.map on a LiveData with no observer does not run its
                    // function, so cachedResult.value stays null and execution falls through to the
                    // network request.
                    val cachedResult = Transformations.map(MutableLiveData(cacheLiveData.value!!.resultData)) {
                        ResultData.success(it, true)
                    }
                    if (cachedResult.value != null) {
                        val resultData = cachedResult.value!!
                        if (resultData.requestStatus == RequestStatus.SUCCESS) {
                            ToastUtils.showLong("举报成功")
                            resultEvent.postValue(true)
                        } else if (resultData.requestStatus == RequestStatus.ERROR) {
                            ToastUtils.showLong(resultData.error?.errorMsg)
                        }
                        // Returning from the launch block skips the network request once a cached
                        // result has been shown.
                        return@launch
                    }
                }
            }
            // resultData is a var because later stages replace it with the next state of the same
            // request.
            var resultData =
                ResultData.start<Any>() as ResultData<Any>
            if (resultData.requestStatus == RequestStatus.SUCCESS) {
                ToastUtils.showLong("举报成功")
                resultEvent.postValue(true)
            } else if (resultData.requestStatus == RequestStatus.ERROR) {
                ToastUtils.showLong(resultData.error?.errorMsg)
            }

            // A throwing call is passed through ExceptionHandle.handleException and then into
            // ApiResponse.create, so both paths still yield a response to match on.
            val response = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            // result holds the transformed body only for ApiSuccessResponse; empty and error
            // responses give null.
            val result: AppResult<Any>? = when (response) {
                is ApiEmptyResponse -> null
                is ApiSuccessResponse -> {
                    // Without a transformer, result is null, no cache is saved and the code checks
                    // below treat the response as an unknown code.
                    val result = action.transformer?.invoke(response.body)
                    if (result != null) {
                        val mSaveCache = action.mSaveCache
                        if (mSaveCache != null) {
                            // The cache write runs on the IO dispatcher and finishes before the
                            // code checks, so saving always precedes the toast for this response.
                            withContext(Dispatchers.IO) { mSaveCache.invoke(result) }
                        }
                    }
                    when {
                        // Example: code 0 gives a success state carrying resultData and msg. Any
                        // other code except -1 and 488888888 gives an error built from resultCode
                        // and resultMessage. Those two codes give an error with code -1.
                        result?.code == 0 -> {
                            resultData = ResultData.success(
                                result.resultData,
                                false,
                                result.msg
                            )
                            if (resultData.requestStatus == RequestStatus.SUCCESS) {
                                ToastUtils.showLong("举报成功")
                                resultEvent.postValue(true)
                            } else if (resultData.requestStatus == RequestStatus.ERROR) {
                                ToastUtils.showLong(resultData.error?.errorMsg)
                            }
                        }
                        // A null result also lands here, since null equals neither constant, so
                        // the error code falls back to -100 and the message to null.
                        result?.code != -1 && result?.code != 488888888 -> {
                            // This local val shadows the outer resultData, so the outer variable
                            // keeps its previous state.
                            val resultData =
                                ResultData.error<Any?>(
                                    AppException(
                                        result?.resultCode ?: -100,
                                        result?.resultMessage
                                    )
                                )
                            if (resultData.requestStatus == RequestStatus.SUCCESS) {
                                ToastUtils.showLong("举报成功")
                                resultEvent.postValue(true)
                            } else if (resultData.requestStatus == RequestStatus.ERROR) {
                                val error = (resultData as ResultData<*>).error
                                ToastUtils.showLong(error?.errorMsg)
                            }
                        }
                        else -> {
                            resultData =
                                ResultData.error(AppException(-1, result?.resultMessage))
                            if (resultData.requestStatus == RequestStatus.SUCCESS) {
                                ToastUtils.showLong("举报成功")
                                resultEvent.postValue(true)
                            } else if (resultData.requestStatus == RequestStatus.ERROR) {
                                val error = (resultData as ResultData<*>).error
                                ToastUtils.showLong(error?.errorMsg)
                            }
                        }
                    }
                    result
                }
                is ApiErrorResponse -> {
                    // The error response is logged before its exception becomes the error state
                    // shown below.
                    L.e("出错数据", response.toString())
                    resultData = ResultData.error<Any>(response.exception)


                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        ToastUtils.showLong("举报成功")
                        resultEvent.postValue(true)
                    } else if (resultData.requestStatus == RequestStatus.ERROR) {
                        ToastUtils.showLong(resultData.error?.errorMsg)
                    }
                    null
                }
            }

            // The complete state is built after every response kind. Its data is
            // result?.resultData, which is null unless the success branch produced a result.
            resultData = ResultData.complete<Any>(result?.resultData as Any?) as ResultData<Any>
            if (resultData.requestStatus == RequestStatus.SUCCESS) {
                ToastUtils.showLong("举报成功")
                resultEvent.postValue(true)
            } else if (resultData.requestStatus == RequestStatus.ERROR) {
                ToastUtils.showLong(resultData.error?.errorMsg)
            }
        }
    }
}
