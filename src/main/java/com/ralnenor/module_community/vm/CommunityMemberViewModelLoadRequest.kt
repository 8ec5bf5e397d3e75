/*
 * Runs one list load for CommunityMemberViewModel and reports each stage to it through
 * onLoadListSuccess or onLoadError. It first asks the action's cache loader for data and, if that
 * yields a mapped result, reports it and returns. Otherwise it reports a start stage, then calls
 * the action's api, wraps the result or thrown exception in an ApiResponse, and branches on empty,
 * success or error responses. Successful bodies pass through the action's transformer, are saved
 * through the cache saver on the IO dispatcher, and are sorted by their code. A complete stage
 * built from the obtained result follows the network branch.
 */
package com.ralnenor.module_community.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * Pairs one RequestAction with the view model that receives its outcomes; load must be a suspend
 * function because the cache save switches context with withContext.
 */
class CommunityMemberViewModelLoadRequest(
    private val action: RequestAction<Any?>,
    private val viewModel: CommunityMemberViewModel
) {
    /**
     * One call can reach the view model several times, for the start, result and complete stages,
     * so its callbacks must tolerate repeated calls within one load.
     */
    suspend fun load() {
        /**
         * 加载缓存
         */
        if (action.mLoadCache != null) {
            // A null from the cache loader falls through to the network request below.
            val appResultLiveData = action.mLoadCache!!.invoke()
            if (appResultLiveData != null) {
                var resultLiveData =
                    Transformations.map(MutableLiveData(appResultLiveData.value!!.resultData)) {
                        ResultData.success(it, true)
                    }
                if (resultLiveData.value != null) {
                    val resultData = resultLiveData.value!!
                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        // data is cast to AppListResult and its returnData to ArrayList; null data
                        // becomes a null list, while data of another type throws
                        // ClassCastException.
                        viewModel.onLoadListSuccess((resultData.data as AppListResult<*>?)?.returnData as ArrayList<*>?)
                    } else if (resultData.requestStatus == RequestStatus.ERROR) {
                        viewModel.onLoadError(
                            resultData.error?.errCode,
                            resultData.error?.errorMsg
                        )
                    }
                    // Returning here skips the start, network and complete stages entirely.
                    return
                }
            }
        }
        // Stays null for empty and error responses and for a null transformer result, so the
        // complete stage then gets null data.
        var appResult: AppResult<Any?>?
        val startResult = ResultData.start<Any?>()
        // Every ResultData here is dispatched the same way: SUCCESS goes to onLoadListSuccess,
        // ERROR goes to onLoadError, and any other status is ignored.
        if (startResult.requestStatus == RequestStatus.SUCCESS) {
            viewModel.onLoadListSuccess((startResult.data as AppListResult<*>?)?.returnData as ArrayList<*>?)
        } else if (startResult.requestStatus == RequestStatus.ERROR) {
            viewModel.onLoadError(
                startResult.error?.errCode,
                startResult.error?.errorMsg
            )
        }
        //从网络中获取
        //远程请求
        val response = try {
            // Exceptions from the api call are turned into a response by ExceptionHandle, so
            // failures still reach the when below instead of escaping load.
            ApiResponse.create(action.api?.invoke())
        } catch (ex: Throwable) {
            ApiResponse.create(ExceptionHandle.handleException(ex))
        }

        when (response) {
            is ApiEmptyResponse -> {
                appResult = null
            }
            // Request succeeded
            is ApiSuccessResponse -> {
                /**
                 * Data转换操作 Map
                 */
                appResult = action.transformer?.invoke(response.body)
                // The cache is written before the code is checked, so results carrying error codes
                // are stored too.
                if (appResult != null) {
                    //存入缓存
                    val saveCache = action.mSaveCache
                    if (saveCache != null) {
                        withContext(Dispatchers.IO) {
                            // The non-null assertion is needed because appResult is a var captured
                            // by a lambda, which blocks the smart cast from the check above.
                            saveCache(appResult!!)
                        }
                    }
                }
                // Code 0 is the only business success; it passes msg, while both error branches
                // below use resultMessage.
                if (appResult != null && appResult.code == 0) {
                    //业务层逻辑成功
                    val resultData: ResultData<Any?> =
                        ResultData.success(appResult.resultData, false, appResult.msg)
                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        viewModel.onLoadListSuccess((resultData.data as AppListResult<*>?)?.returnData as ArrayList<*>?)
                    } else if (resultData.requestStatus == RequestStatus.ERROR) {
                        viewModel.onLoadError(
                            resultData.error?.errCode,
                            resultData.error?.errorMsg
                        )
                    }
                } else if (appResult?.code == -1 ||
                    appResult?.code == 488888888
                ) {
                    // Codes -1 and 488888888 are both reported with error code -1 and the result's
                    // resultMessage.
                    val resultData: ResultData<Any?> = ResultData.error(
                        AppException(
                            -1,
                            appResult?.resultMessage
                        )
                    )
                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        viewModel.onLoadListSuccess((resultData.data as AppListResult<*>?)?.returnData as ArrayList<*>?)
                    } else if (resultData.requestStatus == RequestStatus.ERROR) {
                        viewModel.onLoadError(
                            resultData.error?.errCode,
                            resultData.error?.errorMsg
                        )
                    }
                } else {
                    // A missing result is reported with code -100
                    val resultData: ResultData<Any?> =
                        ResultData.error(AppException(appResult?.resultCode ?: -100, appResult?.resultMessage))
                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        viewModel.onLoadListSuccess((resultData.data as AppListResult<*>?)?.returnData as ArrayList<*>?)
                    } else if (resultData.requestStatus == RequestStatus.ERROR) {
                        viewModel.onLoadError(
                            resultData.error?.errCode,
                            resultData.error?.errorMsg
                        )
                    }
                }
            }
            // Request failed
            is ApiErrorResponse -> {
                // The raw response is logged before it is reported.
                L.e("出错数据", response.toString())
                /**
                 * 网络相关的错误
                 */
                appResult = null
                // The exception carried by the error response is reported unchanged.
                val resultData: ResultData<Any?> = ResultData.error(response.exception)
                if (resultData.requestStatus == RequestStatus.SUCCESS) {
                    viewModel.onLoadListSuccess((resultData.data as AppListResult<*>?)?.returnData as ArrayList<*>?)
                } else if (resultData.requestStatus == RequestStatus.ERROR) {
                    viewModel.onLoadError(
                        resultData.error?.errCode,
                        resultData.error?.errorMsg
                    )
                }
            }
        }
        //继续刷新 complete
        val complete = ResultData.complete(appResult?.resultData)
        if (complete.requestStatus == RequestStatus.SUCCESS) {
            viewModel.onLoadListSuccess((complete.data as AppListResult<*>?)?.returnData as ArrayList<*>?)
        } else if (complete.requestStatus == RequestStatus.ERROR) {
            viewModel.onLoadError(
                complete.error?.errCode,
                complete.error?.errorMsg
            )
        }
    }
}
