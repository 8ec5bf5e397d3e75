/*
 * Runs the paged latest-posts request for a circle as a series of stages. Each stage is wrapped in
 * a ResultData and passed through the same status dispatch. On SUCCESS with data, the post list is
 * converted, checked for follows on page one, and handed to onLoadListSuccess; on ERROR,
 * onLoadError is called. The RequestAction supplies the optional cache loader, API call,
 * transformer and cache saver. A cached result ends the call early; otherwise the start stage, the
 * network outcome and a final complete stage are dispatched in that order.
 */
package com.ralnenor.module_community.vm

import androidx.lifecycle.LiveData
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
import com.ralnenor.module_community.net.entiy.PostEntity
import com.ralnenor.module_community.net.postListCovert
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

suspend fun CommunityDetailListViewModel.CommunityDetailListViewModelGetCircleLastestPostsSimpleRequestData(
    action: RequestAction<Any?>
) {
    // Holds the transformed server result so the complete stage at the end can read its data; it
    // stays null after empty or error responses.
    var result: AppResult<*>? = null

    // With no cache loader, the cache path is skipped and the request always goes to the network.
    var cacheLiveData: LiveData<*>? = action.mLoadCache?.invoke()
    var cacheResultData: ResultData<Any?>? = null
    cacheLiveData?.let {
        // The cache LiveData must already hold an AppResult; a null value throws here.
        val cached = it.value!! as AppResult<*>
        val rd: MutableLiveData<Any?> = MutableLiveData(cached.getResultData())
        val resultData: LiveData<ResultData<Any?>> = Transformations.map(rd) { data -> ResultData.success(data, true) }
        cacheResultData = resultData.value
    }

    // A cached result is delivered instead of requesting the server.
    if (cacheResultData != null) {
        // Cached data goes through the same dispatch as fresh data.
        when (cacheResultData?.requestStatus) {
            RequestStatus.SUCCESS -> {
                if (cacheResultData?.data != null) {
                    // A null returnData becomes an empty list, so onLoadListSuccess still runs and
                    // receives zero posts.
                    val list = postListCovert((cacheResultData?.data as AppListResult<PostEntity>?)?.returnData ?: ArrayList())
                    // Only the first page's list goes to getUserFollowsByListCP; later pages go
                    // straight to onLoadListSuccess.
                    if (pageNumber == 1) {
                        getUserFollowsByListCP(list)
                    }
                    onLoadListSuccess(list)
                }
            }
            RequestStatus.ERROR -> {
                onLoadError(cacheResultData?.error?.errCode, cacheResultData?.error?.errorMsg)
            }
            else -> {}
        }
        // Returning here skips the start, network and complete stages.
        return
    }

    // The start stage uses the same dispatch, so whether it calls back depends on the status
    // ResultData.start sets.
    val startData = ResultData.start<Any?>()
    when (startData.requestStatus) {
        RequestStatus.SUCCESS -> {
            if (startData.data != null) {
                val list = postListCovert((startData.data as AppListResult<PostEntity>?)?.returnData ?: ArrayList())
                if (pageNumber == 1) {
                    getUserFollowsByListCP(list)
                }
                onLoadListSuccess(list)
            }
        }
        RequestStatus.ERROR -> {
            onLoadError(startData.error?.errCode, startData.error?.errorMsg)
        }
        else -> {}
    }

    // Any Throwable from the API call is turned into an error response by ExceptionHandle, so
    // failures reach the else branch instead of escaping this function.
    val apiResponse = try {
        var getCircleLastestPostsApiApi = action.api?.invoke()
        ApiResponse.create<AppResult<Any?>>(getCircleLastestPostsApiApi)
    } catch (e: Throwable) {
        var exception = ExceptionHandle.handleException(e)
        ApiResponse.create<AppResult<Any?>>(
            exception
        )
    }

    if (apiResponse is ApiSuccessResponse<AppResult<Any?>>) {
        // With no transformer, result is null and falls to the else branch of the code check
        // below.
        result = action.transformer?.invoke(apiResponse.body)
        result?.let {
            // Only a non-null result is saved. The save runs on the IO dispatcher and finishes
            // before any callback fires.
            action.mSaveCache?.let { save -> withContext(Dispatchers.IO) {
                save(it) } }
        }
        // Code 0 is success. Codes -1 and 488888888 both become an error with code -1. Any other
        // code keeps its resultCode.
        when (result?.code) {
            0 -> {
                // Fresh data passes false where the cache path passes true, and it carries the
                // server's msg.
                val successData = ResultData.success(result!!.getResultData(), false, result!!.msg)
                when (successData.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        if (successData.data != null) {
                            val list = postListCovert((successData.data as AppListResult<PostEntity>?)?.returnData ?: ArrayList())
                            if (pageNumber == 1) {
                                getUserFollowsByListCP(list)
                            }
                            onLoadListSuccess(list)
                        }
                    }
                    RequestStatus.ERROR -> {
                        onLoadError(successData.error?.errCode, successData.error?.errorMsg)
                    }
                    else -> {}
                }
            }
            -1,
            488888888 -> {
                // The error code is fixed at -1 whichever of the two codes arrived; only
                // resultMessage is carried over.
                val failData = ResultData.error<Any?>(AppException(-1, result?.resultMessage))
                when (failData.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        if (failData.data != null) {
                            val list = postListCovert((failData.data as AppListResult<PostEntity>?)?.returnData ?: ArrayList())
                            if (pageNumber == 1) {
                                getUserFollowsByListCP(list)
                            }
                            onLoadListSuccess(list)
                        }
                    }
                    RequestStatus.ERROR -> {
                        onLoadError(failData.error?.errCode, failData.error?.errorMsg)
                    }
                    else -> {}
                }
            }
            else -> {
                // If result is null, for example because no transformer was given, errCode becomes
                // -100 and the message is null.
                val errorData = ResultData.error<Any?>(AppException(result?.resultCode ?: -100, result?.resultMessage))
                when (errorData.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        if (errorData.data != null) {
                            val list = postListCovert((errorData.data as AppListResult<PostEntity>?)?.returnData ?: ArrayList())
                            if (pageNumber == 1) {
                                getUserFollowsByListCP(list)
                            }
                            onLoadListSuccess(list)
                        }
                    }
                    RequestStatus.ERROR -> {
                        onLoadError(errorData.error?.errCode, errorData.error?.errorMsg)
                    }
                    else -> {}
                }
            }
        }
    } else if (apiResponse is ApiEmptyResponse<*>) {
        // An empty response triggers no callback here; only the complete stage follows, with null
        // data.
        result = null
    } else {
        // Any response that is neither success nor empty is cast to ApiErrorResponse and logged
        // before its exception is dispatched.
        L.e(
            "出错数据", (apiResponse as ApiErrorResponse<*>).toString()
        )
        val responseErrorData = ResultData.error<Any?>(
                apiResponse.exception
        )
        when (responseErrorData.requestStatus) {
            RequestStatus.SUCCESS -> {
                if (responseErrorData.data != null) {
                    val list = postListCovert((responseErrorData.data as AppListResult<PostEntity>?)?.returnData ?: ArrayList())
                    if (pageNumber == 1) {
                        getUserFollowsByListCP(list)
                    }
                    onLoadListSuccess(list)
                }
            }
            RequestStatus.ERROR -> {
                onLoadError(responseErrorData.error?.errCode, responseErrorData.error?.errorMsg)
            }
            else -> {}
        }
        // Cleared so the complete stage receives null data after an error.
        result = null
    }

    // Runs after every network outcome. Its data is the result's getResultData, or null after
    // empty or error responses.
    val completeData = ResultData.complete(result?.getResultData())
    when (completeData.requestStatus) {
        RequestStatus.SUCCESS -> {
            if (completeData.data != null) {
                val list = postListCovert((completeData.data as AppListResult<PostEntity>?)?.returnData ?: ArrayList())
                if (pageNumber == 1) {
                    getUserFollowsByListCP(list)
                }
                onLoadListSuccess(list)
            }
        }
        RequestStatus.ERROR -> {
            onLoadError(completeData.error?.errCode, completeData.error?.errorMsg)
        }
        else -> {}
    }
}
