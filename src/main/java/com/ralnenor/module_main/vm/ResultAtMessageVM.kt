/*
 * Loads one page of AtMessageDetailModel items inside a view-model coroutine and reports the
 * result through the base list callbacks onLoadListSuccess and onLoadError. load builds a
 * RequestAction whose api lambda calls the remote list service. It then tries a cached result, and
 * only when that gives no value does it run a start step, the network call, response-code handling
 * and a complete step. Each stage wraps its value in ResultData and dispatches on requestStatus
 * with the same switch.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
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
import com.ralnenor.module_main.model.AtMessageDetailModel
import com.ralnenor.module_main.net.atMessageApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

class ResultAtMessageVM(application: Application) :
    BaseListViewModel<AtMessageDetailModel>(application) {
    /**
     * params[0] and params[1] are both required, and a null argument becomes the string "null"
     * through toString. The lambda only runs at the api invoke inside the try below, so fewer than
     * two arguments raises ArrayIndexOutOfBoundsException there, which the catch turns into an
     * error response instead of a crash.
     */
    override fun load(vararg params: Any?) {
        val action = RequestAction<AppListResult<AtMessageDetailModel>>().apply {
            api {
                // pageNumber and pageSize come from the base class and are read when the lambda
                // runs, not when it is built.
                atMessageApiService().getAtMessageList(params[0].toString(), pageNumber, pageSize,params[1].toString())
            }
        }
        // viewModelScope cancels this work when the view model is cleared, and by default it runs
        // on the main dispatcher.
        viewModelScope.launch {
            //有缓存数据时直接使用缓存
            action.mLoadCache?.invoke()?.let { liveData ->
                liveData.value!!.let {
                    // The cached resultData is wrapped as a success with true as its second
                    // argument, while the network path passes false.
                    val result = Transformations.map(MutableLiveData(it.resultData)) { rawData ->
                        ResultData.success(rawData, true)
                    }
                    // Only a non-null mapped value counts as a cache hit. A hit dispatches once
                    // and returns from launch, which skips the start step, the network call and
                    // the complete step.
                    if (result.value != null) {
                        result.value!!.apply {
                            when (requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    onLoadListSuccess((data as AppListResult<AtMessageDetailModel>?)?.returnData.orEmpty())
                                }
                                RequestStatus.ERROR -> {
                                    onLoadError(error?.errCode, error?.errorMsg)
                                }
                                else -> {}
                            }
                        }
                        return@launch
                    }
                }
            }
            // The start step goes through the same status switch before the request is sent.
            ResultData.start<AppListResult<AtMessageDetailModel>>().apply {
                //请求开始
                when (requestStatus) {
                    RequestStatus.SUCCESS -> {
                        onLoadListSuccess(data?.returnData.orEmpty())
                    }
                    RequestStatus.ERROR -> {
                        onLoadError(error?.errCode, error?.errorMsg)
                    }
                    else -> {}
                }
            }
            // A throw from the api lambda is converted by ExceptionHandle, so every failure
            // reaches the when below as an ApiResponse.
            val responseResult = try {
                ApiResponse.create(action.api?.invoke())
            } catch (exception: Throwable) {
                ApiResponse.create<AppResult<AppListResult<AtMessageDetailModel>>>(ExceptionHandle.handleException(exception))
            }
            var response: AppResult<AppListResult<AtMessageDetailModel>>? = null
            when (responseResult) {
                is ApiSuccessResponse -> {
                    // If there is no transformer or it returns null, response stays null, nothing
                    // is cached, and the code switch falls to else. For example, a null response
                    // gives AppException(-100, null).
                    response = action.transformer?.invoke(responseResult.body)
                    response?.let {
                        action.mSaveCache?.apply {
                            // The cache write runs on the IO dispatcher. The coroutine waits for
                            // it, then returns to its own dispatcher for the callbacks.
                            withContext(Dispatchers.IO) {
                                this@apply.invoke(it)
                            }
                        }
                    }
                    // The branch is chosen by code, but the else branch reports resultCode, which
                    // is a separate field.
                    when (response?.code) {
                        0 -> {
                            // Only code 0 yields a success, carrying resultData and the response's
                            // msg.
                            val data = ResultData.success(response.resultData, false,response.msg)
                            when (data.requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    onLoadListSuccess((data.data as AppListResult<AtMessageDetailModel>?)?.returnData.orEmpty())
                                }
                                RequestStatus.ERROR -> {
                                    onLoadError(data.error?.errCode, data.error?.errorMsg)
                                }
                                else -> {}
                            }
                        }
                        -1, 488888888 -> {
                            // Both codes are reported with errCode fixed at -1, whatever
                            // resultCode holds.
                            val data = ResultData.error<AppListResult<AtMessageDetailModel>>(
                                AppException(
                                    -1,
                                    response?.resultMessage
                                )
                            )
                            when (data.requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    onLoadListSuccess(data.data?.returnData.orEmpty())
                                }
                                RequestStatus.ERROR -> {
                                    onLoadError(data.error?.errCode, data.error?.errorMsg)
                                }
                                else -> {}
                            }
                        }
                        else -> {
                            // A non-null response with code 5 and resultCode 7 reports errCode 7.
                            val data = ResultData.error<AppListResult<AtMessageDetailModel>>(
                                AppException(
                                    response?.resultCode ?: -100,
                                    response?.resultMessage
                                )
                            )
                            when (data.requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    onLoadListSuccess(data.data?.returnData.orEmpty())
                                }
                                RequestStatus.ERROR -> {
                                    onLoadError(data.error?.errCode, data.error?.errorMsg)
                                }
                                else -> {}
                            }
                        }
                    }
                }
                is ApiEmptyResponse -> {
                    //空响应不做处理
                }
                is ApiErrorResponse -> {
                    // The raw error response is logged before it is turned into an error
                    // ResultData.
                    L.e("出错数据", responseResult.toString())
                    ResultData.error<AppListResult<AtMessageDetailModel>>(responseResult.exception).apply {
                        when (requestStatus) {
                            RequestStatus.SUCCESS -> {
                                onLoadListSuccess(data?.returnData.orEmpty())
                            }
                            RequestStatus.ERROR -> {
                                onLoadError(error?.errCode, error?.errorMsg)
                            }
                            else -> {}
                        }
                    }
                }
            }

            // The complete step runs after every network outcome. After an empty response or a
            // null transform it receives null data.
            ResultData.complete(response?.resultData).apply {
                //请求结束
                when (requestStatus) {
                    RequestStatus.SUCCESS -> {
                        onLoadListSuccess((data as AppListResult<AtMessageDetailModel>?)?.returnData.orEmpty())
                    }
                    RequestStatus.ERROR -> {
                        onLoadError(error?.errCode, error?.errorMsg)
                    }
                    else -> {}
                }
            }
        }
    }

}
