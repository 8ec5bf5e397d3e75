/*
 * Runs a posts request for the view model and turns its outcome into list or error callbacks. A
 * cached result is served when present; otherwise the API response is transformed, handed to the
 * save-cache block on the IO dispatcher, and mapped to a result state. handleResult maps the
 * response code to success or error. dispatch acts only on success and error states: it converts
 * post lists and loads follow info on the first page. Start and complete states pass through
 * dispatch without effect.
 */
package com.ralnenor.module_community.vm

import androidx.lifecycle.MutableLiveData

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

internal suspend inline fun CommunityDetailListViewModel.requestHotestPosts(action: RequestAction<Any?>) {
    // Holds the transformed body so the final complete state can carry its data; it stays null for
    // empty or error responses.
    var result : AppResult<*>? = null
    // Serve cached data first; skip the request when the cache yields a value
    action.mLoadCache?.let {
        it()?.let {
            // The cached body is mapped at once (a Transformations.map result holds no value until
            // it is observed); a cached LiveData with no value or no data falls through to the
            // network request.
            val data = it.value?.let { cached -> MutableLiveData(cached.resultData?.let(LastestPostsResultMapper::apply)) }
            if (data?.value != null) {
                dispatch(checkNotNull(data?.value))
                return
            }
        }
    }
    dispatch(ResultData.start<Any?>())

    // Any exception thrown by the API call is turned into a response by ExceptionHandle, so
    // failures reach the error branch instead of propagating.
    val response = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    when (response) {
        is ApiEmptyResponse -> {

        }
        is ApiSuccessResponse -> {
            result = action.transformer?.invoke(response.body)
            result?.let {
                action.mSaveCache?.let { body ->
                    withContext(Dispatchers.IO) {
                        saveCache(body, it)
                    }
                }
            }
            handleResult(result)
        }
        is ApiErrorResponse -> {
            L.e("出错数据", response.toString())
            dispatch(ResultData.error<Any?>(response.exception))
        }
    }

    // Sent after every network attempt, whether the response was empty, successful or an error.
    dispatch(ResultData.complete(result?.resultData))
}
fun CommunityDetailListViewModel.handleResult(result: AppResult<*>?){
    // Code 0 is success. Codes -1 and 488888888 are reported with errCode -1. Any other code keeps
    // its resultCode, and a null result or code falls back to -100.
    when(result?.code){
        0 -> {
            dispatch(ResultData.success(result.resultData, false, result.msg))
        }
        -1, 488888888 -> {
            dispatch(ResultData.error<Any?>(AppException(errCode = -1, error = result?.resultMessage)))
        }
        else ->{
            dispatch(ResultData.error<Any?>(AppException(errCode = result?.resultCode ?: -100, error = result?.resultMessage)))
        }
    }

}
fun CommunityDetailListViewModel.dispatch(data : ResultData<*>){
    if(data.requestStatus == RequestStatus.SUCCESS){
        data.data?.let {
            // A null returnData becomes an empty list, so a success with no posts still reaches
            // onLoadListSuccess.
            val result = (it as AppListResult<PostEntity>?)?.returnData ?: arrayListOf<PostEntity>()
            val list = postListCovert(result)
            // Follow status is requested only when the first page loads.
            if (pageNumber == 1){
                getUserFollowsByListCP(list)
            }
            onLoadListSuccess(list)
        }
    }else if(data.requestStatus == RequestStatus.ERROR){
        onLoadError(code = data.error?.errCode, errorMsg = data.error?.errorMsg)
    }
}
