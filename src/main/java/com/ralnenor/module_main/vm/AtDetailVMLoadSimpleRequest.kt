/*
 * Runs one reply-list request for the at-detail view model and reports each stage through
 * onLoadListSuccess or onLoadError. A cache loader that yields a mapped value answers the request
 * on its own. Otherwise a start state is reported, the API call runs, and a success body goes
 * through the action's transformer. The transformed result may be saved through the save-cache
 * block, and is then sorted by its code. A complete state follows once the response is handled.
 * Every stage dispatches the same way: SUCCESS posts the data to replayData on refresh and hands
 * returnData to onLoadListSuccess, and ERROR sends the error code and message to onLoadError.
 */
package com.ralnenor.module_main.vm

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
import com.ralnenor.module_main.model.AtMessageReplyModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

private suspend inline fun AtDetailVM.loadSimpleRequest (
    action: RequestAction<Any?>
) {
    action.mLoadCache?.invoke()?.let {
        // The cached LiveData must already hold a value; its resultData is wrapped as a success
        // with true as the second argument.
        val resultData = it.value!!.resultData
        val transformations = Transformations.map(MutableLiveData(resultData)) { value ->
            ResultData.success(value, true)
        }
        // Only a present mapped value counts as a cache hit; when it is null, control falls
        // through to the network path.
        transformations.value?.let { resultDataValue ->
            if (resultDataValue.requestStatus == RequestStatus.SUCCESS) {
                // replayData is updated only on refresh, and postValue allows the call from a
                // background dispatcher.
                if (isRefresh) {
                    (replayData as MutableLiveData<Any?>).postValue(resultDataValue.data)
                }
                // A null list result or null returnData is still reported, as an empty list.
                val appListResult = resultDataValue.data as AppListResult<AtMessageReplyModel>?
                onLoadListSuccess(appListResult?.returnData ?: arrayListOf())
            } else if (resultDataValue.requestStatus == RequestStatus.ERROR) {
                onLoadError(resultDataValue.error?.errCode, resultDataValue.error?.errorMsg)
            }
            // This return leaves loadSimpleRequest itself, because let is inline, so no start
            // state or network request follows a cache hit.
            return
        }
    }

    // loading：一次请求的开始
    val mLoading = ResultData.start<AtMessageReplyModel>()
    // Statuses other than SUCCESS and ERROR match neither branch and report nothing.
    if (mLoading.requestStatus == RequestStatus.SUCCESS) {
        // 请求成功时，如果是刷新操作就回调
        if (isRefresh) {
            (replayData as MutableLiveData<Any?>).postValue(mLoading.data)
        }
        val loadingResult = mLoading.data as AppListResult<AtMessageReplyModel>?
        // 判断数据合法性
        onLoadListSuccess(loadingResult?.returnData ?: arrayListOf())
    } else if (mLoading.requestStatus == RequestStatus.ERROR) {
        onLoadError(mLoading.error?.errCode, mLoading.error?.errorMsg)
    }

    // 网络请求
    val response = try {
        // Any throwable from the API call is passed through ExceptionHandle and classified by
        // ApiResponse.create instead of propagating out of this function.
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    // 转化部分，先声明，我们实现transformer之后，就从transformer拿
    var transformedData: AppResult<AppListResult<AtMessageReplyModel>>? = null

    // 在这里只处理请求回来的结果，至于正常消息和无消息以及异常消息，他们都在result中
    // 与transformer的不同在于：transformer并不处理 Empty 和 Error
    // 他只关注返回网络数据有值的情况处理
    when (response) {
        is ApiSuccessResponse -> {
            // A missing transformer, or a transformer that returns null, leaves transformedData
            // null.
            @Suppress("UNCHECKED_CAST")
            transformedData = action.transformer?.invoke(response.body) as AppResult<AppListResult<AtMessageReplyModel>>?

            transformedData?.let { appResult ->
                action.mSaveCache?.let {
                    // 在 IO 线程保存缓存
                    withContext(Dispatchers.IO) {
                        // The cache is written before the result is dispatched, and the IO switch
                        // keeps a blocking save off the calling dispatcher.
                        it.invoke(appResult)
                    }
                }
            }

            // A null transformedData has a null code and falls to the else branch, which reports
            // errCode -100.
            when (transformedData?.code) {
                // Only code 0 counts as success; its msg is passed along with the resultData.
                0 -> {
                    // 这里返回已经是我们需要的数据了
                    val success = ResultData.success(transformedData!!.resultData, false, transformedData.msg)

                    if (success.requestStatus == RequestStatus.SUCCESS) {
                        if (isRefresh) {
                            (replayData as MutableLiveData<Any?>).postValue(success.data)
                        }
                        val successResult = success.data as AppListResult<AtMessageReplyModel>?
                        onLoadListSuccess(successResult?.returnData ?: arrayListOf())
                    } else if (success.requestStatus == RequestStatus.ERROR) {
                        onLoadError(success.error?.errCode, success.error?.errorMsg)
                    }
                }

                -1, 488888888 -> {

                    // Both listed codes are reported as errCode -1 with resultMessage, so code
                    // 488888888 also reports -1.
                    val isError = ResultData.error<AtMessageReplyModel>(
                        AppException(
                            -1,
                            transformedData?.resultMessage
                        )

                    )

                    if (isError.requestStatus == RequestStatus.SUCCESS) {
                        if (isRefresh) {
                            (replayData as MutableLiveData<Any?>).postValue(isError.data)
                        }
                        val errorResult = isError.data as AppListResult<AtMessageReplyModel>?
                        onLoadListSuccess(errorResult?.returnData ?: arrayListOf())
                    } else if (isError.requestStatus == RequestStatus.ERROR) {
                        onLoadError(isError.error?.errCode, isError.error?.errorMsg)
                    }
                }

                else -> {
                    // Other codes report resultCode and fall back to -100 when it is null; for
                    // example, code 3 with resultCode 3 reports errCode 3.
                    val isError = ResultData.error<AtMessageReplyModel>(
                        AppException(
                            transformedData?.resultCode ?: -100,
                            transformedData?.resultMessage
                        )
                    )
                    if (isError.requestStatus == RequestStatus.SUCCESS) {
                        if (isRefresh) {
                            (replayData as MutableLiveData<Any?>).postValue(isError.data)
                        }
                        val errorResult = isError.data as AppListResult<AtMessageReplyModel>?
                        onLoadListSuccess(errorResult?.returnData ?: arrayListOf())
                    } else if (isError.requestStatus == RequestStatus.ERROR) {
                        onLoadError(isError.error?.errCode, isError.error?.errorMsg)
                    }
                }
            }
        }

        is ApiErrorResponse -> {
            // The raw response is logged before its exception is wrapped and dispatched.
            L.e("出错数据", response.toString())
            val isError = ResultData.error<AtMessageReplyModel>(response.exception)

            if (isError.requestStatus == RequestStatus.SUCCESS) {
                if (isRefresh) {
                    (replayData as MutableLiveData<Any?>).postValue(isError.data)
                }
                val errorResult = isError.data as AppListResult<AtMessageReplyModel>?
                onLoadListSuccess(errorResult?.returnData ?: arrayListOf())
            } else if (isError.requestStatus == RequestStatus.ERROR) {
                onLoadError(isError.error?.errCode, isError.error?.errorMsg)
            }

        }

        is ApiEmptyResponse -> {
        }
    }
    // Runs after a success, an error or an empty response; transformedData stays null after an
    // error or empty response, so complete receives null data.
    ResultData.complete(transformedData?.resultData).apply {
        if (requestStatus == RequestStatus.SUCCESS) {
            if (isRefresh) {
                (replayData as MutableLiveData<Any?>).postValue(data)
            }
            val dataResult = data as AppListResult<AtMessageReplyModel>?
            onLoadListSuccess(dataResult?.returnData ?: arrayListOf())
        } else if (requestStatus == RequestStatus.ERROR) {
            onLoadError(error?.errCode, error?.errorMsg)
        }
    }
}
