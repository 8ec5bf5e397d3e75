/*
 * Loads an ActivityPage for the given RequestAction, from cache or network, and reports each
 * outcome to an ActivityViewModel. If the action's cache loader yields a mapped value, only that
 * value is reported and the call ends. Otherwise the function reports a start result and calls the
 * action's api. It then transforms and optionally saves the response body, reports a result chosen
 * by the response code, and reports a completion result built from the transformed data. Every
 * report uses the same check: SUCCESS turns the page content into CommunityActivityModel items
 * through viewModel.getActivityItem and calls onLoadListSuccess, and ERROR calls onLoadError. On
 * the network path the ViewModel can therefore receive up to three callbacks, in start, response,
 * completion order.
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
import com.ralnenor.module_community.net.entiy.ActivityItem
import com.ralnenor.module_community.model.CommunityActivityModel
import com.ralnenor.module_community.net.entiy.ActivityPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * Must be called from a coroutine; only the cache save switches to Dispatchers.IO, while every
 * ViewModel callback runs on the caller's dispatcher.
 */
suspend fun startActivityListSimpleRequest(
    action: RequestAction<Any?>,
    viewModel: ActivityViewModel
) {
    // A cached value, once mapped, is shown instead of requesting the network
    action.mLoadCache?.invoke()?.let { cacheLiveData ->
        val cacheData = Transformations.map(MutableLiveData(cacheLiveData.value!!.resultData)) {
            ResultData.success(it, true)
        }
        // The cache is used only when the mapped LiveData already carries a value; otherwise
        // control falls through to the network request.
        if (cacheData.value != null) {
            val cacheResultData = cacheData.value!!
            // The cast below throws if the cached data is not an ActivityPage; null data or null
            // content leaves the list empty.
            if (cacheResultData.requestStatus == RequestStatus.SUCCESS) {
                val list = ArrayList<CommunityActivityModel>()
                (cacheResultData.data as ActivityPage?)?.content?.let {
                    if (it.isNotEmpty()) {
                        // Entries whose topicActivity or its activity is null are skipped; the
                        // others go to getActivityItem together with the shared list.
                        it.forEach { activityMessageDto ->
                            activityMessageDto.topicActivity?.activity?.let { activitySimpleDto ->
                                viewModel.getActivityItem(
                                    list,
                                    activityMessageDto,
                                    activitySimpleDto
                                )
                            }
                        }
                    }
                }
                // Called even when no entries were taken, so an empty cached page reaches the
                // ViewModel as an empty list.
                viewModel.onLoadListSuccess(list)
            } else if (cacheResultData.requestStatus == RequestStatus.ERROR) {
                viewModel.onLoadError(cacheResultData.error?.errCode, cacheResultData.error?.errorMsg)
            }
            // Returning here skips the network request and the completion report.
            return
        }
    }

    //开始网络请求
    var cacheResult: AppResult<*>? = null
    // The start result goes through the same status check as the later results, before the api is
    // invoked.
    val startData: ResultData<ActivityPage?> = ResultData.start()
    if (startData.requestStatus == RequestStatus.SUCCESS) {
        val list = ArrayList<CommunityActivityModel>()
        startData.data?.content?.let {
            if (it.isNotEmpty()) {
                it.forEach { activityMessageDto ->
                    activityMessageDto.topicActivity?.activity?.let { activitySimpleDto ->
                        viewModel.getActivityItem(
                            list,
                            activityMessageDto,
                            activitySimpleDto
                        )
                    }
                }
            }
        }
        viewModel.onLoadListSuccess(list)
    } else if (startData.requestStatus == RequestStatus.ERROR) {
        viewModel.onLoadError(startData.error?.errCode, startData.error?.errorMsg)
    }

    // Holds the transformed body for a success response and null for an error or empty response;
    // the completion step reads its resultData.
    cacheResult =
        when (val apiResponse =
            try {
                // A null api lambda passes null to ApiResponse.create.
                ApiResponse.create<AppResult<*>>(action.api?.invoke())
            } catch (e: Throwable) {
                // Any Throwable from the api call is caught and converted through ExceptionHandle
                // into a response instead of propagating.
                ApiResponse.create(ExceptionHandle.handleException(e))
            }) {
            is ApiSuccessResponse -> {
                // With no transformer, realData is null: nothing is saved, and the code match
                // falls to the else branch, which reports error code -100.
                val realData = action.transformer?.invoke(apiResponse.body)
                if (realData != null) {
                    // The cache is written for any non-null transformed result before its code is
                    // checked, so results carrying error codes are saved too.
                    action.mSaveCache?.let {
                        withContext(Dispatchers.IO) {
                            it.invoke(realData)
                        }
                    }
                }

                when (realData?.code) {
                    // Code 0 is the success case; the response's msg is passed along with its
                    // resultData.
                    0 -> {
                        val resultData = ResultData.success(realData?.resultData, false, realData?.msg)
                        if (resultData.requestStatus == RequestStatus.SUCCESS) {
                            val list = ArrayList<CommunityActivityModel>()
                            (resultData.data as ActivityPage?)?.content?.let {
                                if (it.isNotEmpty()) {
                                    it.forEach { activityMessageDto ->
                                        activityMessageDto.topicActivity?.activity?.let { activitySimpleDto ->
                                            viewModel.getActivityItem(
                                                list,
                                                activityMessageDto,
                                                activitySimpleDto
                                            )
                                        }
                                    }
                                }
                            }
                            viewModel.onLoadListSuccess(list)
                        } else if (resultData.requestStatus == RequestStatus.ERROR) {
                            viewModel.onLoadError(
                                resultData.error?.errCode,
                                resultData.error?.errorMsg
                            )
                        }
                    }
                    -1, 488888888 -> {
                        // Codes -1 and 488888888 both produce an AppException with code -1 and the
                        // response's resultMessage.
                        val resultData = ResultData.error<ActivityPage?>(
                            AppException(
                                -1,
                                realData?.resultMessage
                            )
                        )
                        if (resultData.requestStatus == RequestStatus.SUCCESS) {
                            val list = ArrayList<CommunityActivityModel>()
                            resultData.data?.content?.let {
                                if (it.isNotEmpty()) {
                                    it.forEach { activityMessageDto ->
                                        activityMessageDto.topicActivity?.activity?.let { activitySimpleDto ->
                                            viewModel.getActivityItem(
                                                list,
                                                activityMessageDto,
                                                activitySimpleDto
                                            )
                                        }
                                    }
                                }
                            }
                            viewModel.onLoadListSuccess(list)
                        } else if (resultData.requestStatus == RequestStatus.ERROR) {
                            viewModel.onLoadError(
                                resultData.error?.errCode,
                                resultData.error?.errorMsg
                            )
                        }
                    }
                    else -> {
                        // Any other code reads resultCode rather than code, falling back to -100
                        // when realData or resultCode is null; for example, code 5 with resultCode
                        // 401 yields AppException(401, resultMessage).
                        val resultData = ResultData.error<ActivityPage?>(
                            AppException(
                                realData?.resultCode ?: -100,
                                realData?.resultMessage
                            )
                        )
                        if (resultData.requestStatus == RequestStatus.SUCCESS) {
                            val list = ArrayList<CommunityActivityModel>()
                            resultData.data?.content?.let {
                                if (it.isNotEmpty()) {
                                    it.forEach { activityMessageDto ->
                                        activityMessageDto.topicActivity?.activity?.let { activitySimpleDto ->
                                            viewModel.getActivityItem(
                                                list,
                                                activityMessageDto,
                                                activitySimpleDto
                                            )
                                        }
                                    }
                                }
                            }
                            viewModel.onLoadListSuccess(list)
                        } else if (resultData.requestStatus == RequestStatus.ERROR) {
                            viewModel.onLoadError(
                                resultData.error?.errCode,
                                resultData.error?.errorMsg
                            )
                        }
                    }
                }
                // The transformed result becomes cacheResult whatever its code.
                realData
            }
            is ApiErrorResponse -> {
                // Logs the raw error response before its exception is reported.
                L.e(
                    "出错数据",
                    apiResponse.toString()
                )
                // The exception carried by the error response becomes the reported error.
                val resultData = ResultData.error<ActivityPage?>(apiResponse.exception)
                if (resultData.requestStatus == RequestStatus.SUCCESS) {
                    val list = ArrayList<CommunityActivityModel>()
                    resultData.data?.content?.let {
                        if (it.isNotEmpty()) {
                            it.forEach { activityMessageDto ->
                                activityMessageDto.topicActivity?.activity?.let { activitySimpleDto ->
                                    viewModel.getActivityItem(
                                        list,
                                        activityMessageDto,
                                        activitySimpleDto
                                    )
                                }
                            }
                        }
                    }
                    viewModel.onLoadListSuccess(list)
                } else if (resultData.requestStatus == RequestStatus.ERROR) {
                    viewModel.onLoadError(resultData.error?.errCode, resultData.error?.errorMsg)
                }
                // No data is passed on, so the completion result is built from null.
                null
            }
            is ApiEmptyResponse -> {
                // An empty response reports nothing here; only the completion step follows, with
                // null data.
                null
            }
        }

    // Built from cacheResult's resultData, which is null after an error or empty response, and
    // reported through the same status check.
    val endData = ResultData.complete(cacheResult?.resultData)
    if (endData.requestStatus == RequestStatus.SUCCESS) {
        val list = ArrayList<CommunityActivityModel>()
        (endData.data as ActivityPage?)?.content?.let {
            if (it.isNotEmpty()) {
                it.forEach { activityMessageDto ->
                    activityMessageDto.topicActivity?.activity?.let { activitySimpleDto ->
                        viewModel.getActivityItem(
                            list,
                            activityMessageDto,
                            activitySimpleDto
                        )
                    }
                }
            }
        }
        viewModel.onLoadListSuccess(list)
    } else if (endData.requestStatus == RequestStatus.ERROR) {
        // This is the last report of the call; it comes after the start report and any response
        // report.
        viewModel.onLoadError(endData.error?.errCode, endData.error?.errorMsg)
    }
}
