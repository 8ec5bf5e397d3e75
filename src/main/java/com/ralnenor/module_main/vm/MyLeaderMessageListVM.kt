/*
 * Loads one page of the current user's leader messages and reports the outcome through onLoadError
 * and onLoadListSuccess. A RequestAction is configured with the API call, then a viewModelScope
 * coroutine runs the flow. If cached data is available, it is reported and the network is skipped.
 * Otherwise a start state is reported, the request runs and its response is mapped to success or
 * error, and a complete state is reported last.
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
import com.ralnenor.module_main.model.LeaderMessageModel
import com.ralnenor.module_main.net.apiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

class MyLeaderMessageListVM(application: Application) :
    BaseListViewModel<LeaderMessageModel>(application) {
    /**
     * The vararg params are not read; the page comes from pageNumber and pageSize.
     */
    override fun load(vararg params: Any?) {
        RequestAction<AppListResult<LeaderMessageModel>>().run {
            api {
                // This only stores the request lambda; it is invoked later, inside the coroutine
                // at the ApiResponse.create call.
                apiService().getMyMessageList(mutableMapOf("page" to pageNumber, "size" to pageSize))
            }

            viewModelScope.launch {

                //获取缓存数据是否存在，存在则先显示
                mLoadCache?.run {
                    // A non-null cached LiveData ends the whole launch, so no start, network or
                    // complete states are reported; value!! assumes the LiveData already holds a
                    // value.
                    invoke()?.let { liveData ->
                        ResultData.success(liveData.value!!.resultData, true).let { resultData ->
                            when (resultData.requestStatus) {
                                RequestStatus.ERROR -> onLoadError(
                                    resultData.error?.errCode, resultData.error?.errorMsg
                                )
                                RequestStatus.SUCCESS -> onLoadListSuccess(resultData.data?.returnData)
                                else -> {
                                }
                            }
                            //有缓存就直接返回
                            return@launch
                        }
                    }
                }
                //开始触发加载
                ResultData.start<AppListResult<LeaderMessageModel>>().let { resultData ->
                    when (resultData.requestStatus) {
                        // The start state is dispatched before the request; any status other than
                        // ERROR or SUCCESS falls into the empty branch.
                        RequestStatus.ERROR -> onLoadError(
                            resultData.error?.errCode, resultData.error?.errorMsg
                        )
                        RequestStatus.SUCCESS -> onLoadListSuccess(resultData.data?.returnData)
                        else -> {
                        }
                    }
                }

                // This keeps the transformed result for the final complete step and stays null on
                // empty, failed or untransformable responses.
                var resultResponse: AppResult<AppListResult<LeaderMessageModel>>? = null
                val response = try {
                    // Any Throwable from the call is turned into an error response by
                    // ExceptionHandle, so the coroutine does not fail.
                    ApiResponse.create(api?.invoke())
                } catch (e: Throwable) {
                    ApiResponse.create<AppResult<AppListResult<LeaderMessageModel>>>(ExceptionHandle.handleException(e))
                }
                when (response) {
                    // 空响应不分发，直接进入结束处理
                    is ApiEmptyResponse -> null
                    is ApiSuccessResponse -> {//请求成功
                        // If transformer is missing or returns null, the elvis below yields an
                        // error with code -100.
                        transformer?.invoke(response.body)?.run {
                            mSaveCache?.let { saveCache ->
                                withContext(Dispatchers.IO) {
                                    // The cache is written before code is checked, so responses
                                    // with an error code are saved too.
                                    saveCache(this@run)
                                }
                            }
                            resultResponse = this
                            // For example, code 0 gives success with resultData and msg, code
                            // 488888888 gives AppException(-1, resultMessage), and code 5 with a
                            // null resultCode gives AppException(-100, resultMessage).
                            when (code) {
                                0 -> ResultData.success(resultData, false, msg)
                                -1, 488888888 -> ResultData.error(
                                    AppException(
                                        -1, resultMessage
                                    )
                                )
                                else -> ResultData.error(
                                    AppException(
                                        resultCode ?: -100, resultMessage
                                    )
                                )
                            }
                        } ?: ResultData.error(AppException(-100, null))
                    }
                    is ApiErrorResponse -> {//请求异常
                        L.e("出错数据", response.toString())
                        ResultData.error(response.exception)
                    }
                }?.run {
                    // An empty response produced null above, so this dispatch is skipped for it.
                    when (requestStatus) {
                        RequestStatus.ERROR -> onLoadError(error?.errCode, error?.errorMsg)
                        RequestStatus.SUCCESS -> onLoadListSuccess(data?.returnData)
                        else -> {
                        }
                    }
                }
                //请求结束数据
                ResultData.complete(resultResponse?.resultData).run {
                    // Complete is dispatched after every network attempt, including errors and
                    // empty responses, and carries resultResponse?.resultData or null.
                    when (requestStatus) {
                        RequestStatus.ERROR -> onLoadError(error?.errCode, error?.errorMsg)
                        RequestStatus.SUCCESS -> onLoadListSuccess(data?.returnData)
                        else -> {
                        }
                    }
                }
            }
        }
    }
}
