/*
 * A circle search runs here without the shared requestList path. It first tries the action's
 * cache, then calls the api, saves the transformed result back to the cache when there is one, and
 * feeds every status to handleResult. sendRemoteRequest turns the api call into an ApiResponse,
 * and handleStatusFromResult maps the server code to success or error. handleResult is the single
 * place that updates the list, through onLoadListSuccess or onLoadError. The order is always cache
 * check, then start, then the remote outcome, then complete.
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
import com.ralnenor.module_community.net.communitySearchSearchCircle
import com.ralnenor.module_community.net.entiy.CommunityCircleEntity
import me.drarebex.utils.stability.L

/**
 * 描述　: 搜索圈子请求
 */
suspend fun CommunitySearchViewModel.searchCircleRequest(action: RequestAction<Any?>, isShowFollowButton: Boolean) {
    //如果有缓存 就加载缓存，加载成功后不再发送请求
    val cacheLiveData = action.mLoadCache?.invoke()
    // A non-null cache LiveData must already hold a value, since the value is read with !! and an
    // empty one throws.
    if (cacheLiveData != null) {
        // cacheData is the cached result's resultData, wrapped in a fresh LiveData only so that
        // searchCircleMapper can turn it into a ResultData.
        val cacheData = cacheLiveData.value!!.resultData
        val mappedLiveData = Transformations.map(MutableLiveData<Any?>(cacheData), searchCircleMapper)

        // Because the mapper always wraps its input in a success result, this branch is taken
        // whenever a cache exists, and the network request is skipped.
        if (mappedLiveData.value != null) {
            // The cached success goes through the same handleResult as network data, and the
            // return skips start, request and complete.
            handleResult(mappedLiveData.value!!, isShowFollowButton)
            return
        }
    }
    // The start status reaches handleResult, which reacts only to SUCCESS and ERROR, so it changes
    // nothing on screen.
    handleResult(ResultData.start(), isShowFollowButton)

    //发送请求
    val remoteResponse = sendRemoteRequest(action)
    // Stays null on an empty or error response, so the final complete status then carries null
    // data.
    var remoteResult: AppResult<*>? = null
    // An ApiEmptyResponse does nothing, so neither a list nor an error reaches the screen, since
    // handleResult ignores the complete status.
    when (remoteResponse) {
        is ApiEmptyResponse -> {
        }
        is ApiSuccessResponse -> {
            //返回的是原始的网络请求数据
            remoteResult = action.transformer?.invoke(remoteResponse.body as AppResult<Any?>) as AppResult<*>?
            if (remoteResult != null) {
                // The cache is written before the result is shown, and only when the transformer
                // produced a non-null result.
                action.mSaveCache?.apply { saveCommunityTopicCache(this, remoteResult) }
            }

            // Called even when the transformer is missing or returns null; a null result then
            // becomes an error with code -100.
            handleStatusFromResult(remoteResult, isShowFollowButton)

        }

        is ApiErrorResponse -> {
            // Logs the raw error response before reporting it.
            L.e("出错数据", remoteResponse.toString())
            //发送失败 -> 设置错误数据
            handleResult(ResultData.error(remoteResponse.exception), isShowFollowButton)
        }
    }

    // Sent after every outcome, including errors, so listeners always get a closing status.
    handleResult(ResultData.complete(remoteResult?.resultData), isShowFollowButton)

}

/**
 * action.api is optional; the lambda's result is cast to AppResult before ApiResponse.create
 * classifies it as success, empty or error.
 */
private suspend fun sendRemoteRequest(action: RequestAction<Any?>): ApiResponse<*> {
    return try {
        ApiResponse.create(action.api?.invoke() as AppResult<*>?)
    } catch (e: Throwable) {
        // Any failure, including an exception from the api lambda, becomes an error response
        // instead of escaping the coroutine.
        ApiResponse.create<Any?>(ExceptionHandle.handleException(e))
    }
}

/**
 * Maps the server's code to a ResultData. Code 0 gives a success with the result's data and
 * message, and -1 or 488888888 give an error with code -1. Any other code gives an error with the
 * result's resultCode. For example, a null result gives error(-100, null).
 */
private fun CommunitySearchViewModel.handleStatusFromResult(
    result: AppResult<*>?,
    isShowFollowButton: Boolean,
) {
    val errorData: ResultData<Any?>
    val code = result?.code

    when (code) {
        0 -> {
            // code is 0 only when result is non-null, so the !! here cannot throw.
            errorData = ResultData.success(result!!.resultData, false, result.msg)
        }
        -1, 488888888 -> {
            errorData = ResultData.error(AppException(-1, result?.resultMessage))
        }
        else -> {
            // A missing result or missing result code falls back to -100.
            errorData = ResultData.error(AppException(result?.resultCode ?: -100, result?.resultMessage))
        }
    }
    // Every branch ends here, so each outcome becomes exactly one list update or one error.
    handleResult(errorData, isShowFollowButton)
}

/**
 * Only SUCCESS and ERROR change the screen; start and complete pass through untouched.
 */
private fun CommunitySearchViewModel.handleResult(result: ResultData<Any?>, isShowFollowButton: Boolean) {
    if (result.requestStatus == RequestStatus.SUCCESS) {
        // A success without data shows nothing, while a null returnData shows an empty list.
        if (result.data != null) {
            // Data of any class other than AppListResult throws at this cast.
            val listResult = result.data as AppListResult<CommunityCircleEntity>?
            val returnData: List<CommunityCircleEntity> = listResult?.returnData ?: ArrayList()
            // isShowFollowButton goes to the converter that builds the circle models for the list.
            onLoadListSuccess(communitySearchSearchCircle(returnData, isShowFollowButton))
        }
    } else if (result.requestStatus == RequestStatus.ERROR) {
        // onLoadError also receives the -1 and -100 codes that handleStatusFromResult makes.
        onLoadError(result.error?.errCode, result.error?.errorMsg)
    }
}
