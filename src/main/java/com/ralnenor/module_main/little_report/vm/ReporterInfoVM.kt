/*
 * Loads and saves the reporter profile through apiService, with each call running one coroutine in
 * viewModelScope that walks the same fixed pipeline. A RequestAction holds the API lambda. A cache
 * loader on that action, when present and yielding a result, ends the call before any request.
 * Otherwise a start result, the network result and a complete result are each mapped to a
 * ResultData and routed by RequestStatus. getReporterDetail passes SUCCESS and ERROR to the base
 * class load hooks and to the caller's callbacks, while saveUserInfo calls onSuccess or shows a
 * centered toast.
 */
package com.ralnenor.module_main.little_report.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.utils.toastShortCenter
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
import com.ralnenor.module_main.little_report.model.ReporterInfoModel
import com.ralnenor.module_main.net.apiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * Keeps no request state between calls; each public method builds its own RequestAction, so two
 * calls running at once do not share results.
 */
class ReporterInfoVM(application: Application) : BaseViewModel(application) {


    val resultLiveData = MutableLiveData<Pair<Boolean, String>>()

    //获取用户信息
    fun getReporterDetail(onSuccess: (ReporterInfoModel?) -> Unit, onError: (errCode: Int?, errMsg: String?) -> Unit) {
        // Called before the coroutine is launched, so it always runs ahead of any onLoadSuccess or
        // onLoadError hook fired from the pipeline below.
        requestData()
        val action: RequestAction<ReporterInfoModel> = RequestAction<ReporterInfoModel>()
        // Only the api lambda is set here; mLoadCache, mSaveCache and transformer are read from
        // the action as they stand, and each step that uses them is skipped through ?. when one is
        // null.
        action.api { apiService().getReportInfo() }
        // success results may carry null data (no reporter record yet), which is passed on as is
        viewModelScope.launch {
            // A cached value is wrapped as a success with the flag true, where the network path
            // below passes false for the same argument.
            val responseFromCache: ResultData<ReporterInfoModel>? = action.mLoadCache?.invoke()?.let { cacheLiveData ->
                Transformations.map<ReporterInfoModel, ResultData<ReporterInfoModel>>(
                    MutableLiveData(cacheLiveData.value!!.resultData)
                ) {
                    ResultData.success(it, true)
                }.value
            }
            if (responseFromCache != null) {
                when (responseFromCache.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        onLoadSuccess()
                        onSuccess(responseFromCache.data)
                    }
                    RequestStatus.ERROR -> {
                        onLoadError(responseFromCache.error?.errCode, responseFromCache.error?.errorMsg)
                        onError(responseFromCache.error?.errCode, responseFromCache.error?.errorMsg)
                    }
                    else -> {
                    }
                }
                // Returning here skips the network request entirely whenever the cache produced a
                // non-null result.
                return@launch
            }
            // The start marker goes through the same status switch as real results; statuses other
            // than SUCCESS and ERROR reach no callback in any of these switches.
            val startResponse: ResultData<ReporterInfoModel> = ResultData.start()
            when (startResponse.requestStatus) {
                RequestStatus.SUCCESS -> {
                    onLoadSuccess()
                    onSuccess(startResponse.data)
                }
                RequestStatus.ERROR -> {
                    onLoadError(startResponse.error?.errCode, startResponse.error?.errorMsg)
                    onError(startResponse.error?.errCode, startResponse.error?.errorMsg)
                }
                else -> {
                }
            }

            var transform: AppResult<ReporterInfoModel>? = null
            // Any throwable from the API call is turned by ExceptionHandle into a value that
            // ApiResponse.create wraps, so failures come back as a response object instead of
            // leaving the coroutine.
            val networkResponse = try {
                ApiResponse.create<AppResult<ReporterInfoModel>>(action.api?.invoke())
            } catch (throwable: Throwable) {
                ApiResponse.create<AppResult<ReporterInfoModel>>(ExceptionHandle.handleException(throwable))
            }

            var responseData: ResultData<ReporterInfoModel>? = null
            when (networkResponse) {
                is ApiSuccessResponse -> {
                    // The converted result is saved on Dispatchers.IO before its code is checked,
                    // so results with an error code are cached too.
                    transform = action.transformer?.invoke(networkResponse.body) //转换类型
                    transform?.let { appResult ->
                        action.mSaveCache?.let {
                            withContext(Dispatchers.IO) {
                                it.invoke(appResult)
                            }
                        }
                    }
                    // The branch is chosen by code, but the error code reported is resultCode.
                    // Example: code 0 gives a success carrying resultData and msg; code -1 or
                    // 488888888 gives an error with code -1; code 5 gives an error with
                    // resultCode, or -100 if that is null. A null transform has a null code and
                    // lands in the else branch.
                    responseData = when (transform?.code) {
                        0 -> ResultData.success(transform?.resultData, false, transform?.msg)
                        -1, 488888888 -> ResultData.error(AppException(-1, transform?.resultMessage))
                        else -> ResultData.error(AppException(transform?.resultCode
                                ?: -100, transform?.resultMessage))
                    }
                    when (responseData.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            onLoadSuccess()
                            onSuccess(responseData.data)
                        }
                        RequestStatus.ERROR -> {
                            onLoadError(responseData.error?.errCode, responseData.error?.errorMsg)
                            onError(responseData.error?.errCode, responseData.error?.errorMsg)
                        }
                        else -> {
                        }
                    }
                }
                is ApiEmptyResponse -> {

                }
                is ApiErrorResponse -> {
                    // Error responses are logged and routed as errors, while an empty response
                    // falls through the branch above with no callback at all.
                    L.e("出错数据", "${networkResponse}")
                    responseData = ResultData.error(networkResponse.exception)
                    when (responseData.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            onLoadSuccess()
                            onSuccess(responseData.data)
                        }
                        RequestStatus.ERROR -> {
                            onLoadError(responseData.error?.errCode, responseData.error?.errorMsg)
                            onError(responseData.error?.errCode, responseData.error?.errorMsg)
                        }
                        else -> {
                        }
                    }
                }
            }
            // Built from transform's resultData, which stays null unless the response was a
            // success with a non-null transform; it is routed like every other stage.
            val completeResponse = ResultData.complete(transform?.resultData)
            when (completeResponse.requestStatus) {
                RequestStatus.SUCCESS -> {
                    onLoadSuccess()
                    onSuccess(completeResponse.data)
                }
                RequestStatus.ERROR -> {
                    onLoadError(completeResponse.error?.errCode, completeResponse.error?.errorMsg)
                    onError(completeResponse.error?.errCode, completeResponse.error?.errorMsg)
                }
                else -> {
                }
            }
        }
    }


    //    修改
    fun saveUserInfo(info: ReporterInfoModel, onSuccess: () -> Unit) {
        // Same pipeline as getReporterDetail but for the update call: it skips requestData and the
        // load hooks, and reports every ERROR stage only as a centered toast, falling back to a
        // fixed message when errorMsg is null.
        val action: RequestAction<Any> = RequestAction<Any>()
        // info is captured by the lambda and sent only when the API is invoked inside the
        // coroutine.
        action.api { apiService().saveReportInfo(info) }
        viewModelScope.launch {
            val responseFromCache: ResultData<Any>? = action.mLoadCache?.invoke()?.let { cacheLiveData ->
                Transformations.map<Any, ResultData<Any>>(
                    MutableLiveData(cacheLiveData.value!!.resultData)
                ) {
                    ResultData.success(it, true)
                }.value
            }
            if (responseFromCache != null) {
                when (responseFromCache.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        onSuccess()
                    }
                    RequestStatus.ERROR -> {
                        toastShortCenter(
                            responseFromCache.error?.errorMsg ?: "修改失败"
                        )
                    }
                    else -> {
                    }
                }
                // A cache hit ends the save without sending info to the server.
                return@launch
            }
            val startResponse: ResultData<Any> = ResultData.start()
            when (startResponse.requestStatus) {
                RequestStatus.SUCCESS -> {
                    onSuccess()
                }
                RequestStatus.ERROR -> {
                    toastShortCenter(
                        startResponse.error?.errorMsg ?: "修改失败"
                    )
                }
                else -> {
                }
            }

            var transform: AppResult<Any>? = null
            val networkResponse = try {
                ApiResponse.create<AppResult<Any>>(action.api?.invoke())
            } catch (throwable: Throwable) {
                ApiResponse.create<AppResult<Any>>(ExceptionHandle.handleException(throwable))
            }

            var responseData: ResultData<Any>? = null
            when (networkResponse) {
                is ApiSuccessResponse -> {
                    transform = action.transformer?.invoke(networkResponse.body) //转换类型
                    transform?.let { appResult ->
                        action.mSaveCache?.let {
                            withContext(Dispatchers.IO) {
                                it.invoke(appResult)
                            }
                        }
                    }
                    // Same code mapping as in getReporterDetail; onSuccess here receives none of
                    // the returned data.
                    responseData = when (transform?.code) {
                        0 -> ResultData.success(transform?.resultData, false, transform?.msg)
                        -1, 488888888 -> ResultData.error(AppException(-1, transform?.resultMessage))
                        else -> ResultData.error(AppException(transform?.resultCode
                                ?: -100, transform?.resultMessage))
                    }
                    when (responseData.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            onSuccess()
                        }
                        RequestStatus.ERROR -> {
                            toastShortCenter(
                                responseData.error?.errorMsg ?: "修改失败"
                            )
                        }
                        else -> {
                        }
                    }
                }
                is ApiEmptyResponse -> {

                }
                is ApiErrorResponse -> {
                    // Logged under the same tag as the read path.
                    L.e("出错数据", "${networkResponse}")
                    responseData = ResultData.error(networkResponse.exception)
                    when (responseData.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            onSuccess()
                        }
                        RequestStatus.ERROR -> {
                            toastShortCenter(
                                responseData.error?.errorMsg ?: "修改失败"
                            )
                        }
                        else -> {
                        }
                    }
                }
            }
            // Each stage is dispatched on its own, so onSuccess runs once for every stage that
            // reports SUCCESS, which can be more than once per save.
            val completeResponse = ResultData.complete(transform?.resultData)
            when (completeResponse.requestStatus) {
                RequestStatus.SUCCESS -> {
                    onSuccess()
                }
                RequestStatus.ERROR -> {
                    toastShortCenter(
                        completeResponse.error?.errorMsg ?: "修改失败"
                    )
                }
                else -> {
                }
            }
        }
    }
}
