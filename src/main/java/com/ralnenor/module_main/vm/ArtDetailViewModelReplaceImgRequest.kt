/*
 * Runs one replace-image request described by a RequestAction and hands the new url to a callback.
 * If the action can load a cached result that maps to a value, the local handler gets it and the
 * function returns before any network work. Otherwise it emits a start stage, invokes the action's
 * api, wraps the outcome in an ApiResponse, transforms and caches success bodies, and maps the
 * result code to a success or error stage. A complete stage follows on every non-cached path.
 * onSuccess fires only for SUCCESS results that carry a non-null new_url.
 */
package com.ralnenor.module_main.vm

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
import com.ralnenor.module_main.model.ReplaceUrlModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

internal suspend fun replaceImgRequest(action: RequestAction<ReplaceUrlModel>, onSuccess: (String) -> Unit) {
    // Only a successful result hands the new url on; errors are ignored
    fun handle(data: ResultData<ReplaceUrlModel>) {
        if (data.requestStatus == RequestStatus.SUCCESS) {
            data.data?.new_url?.let {
                onSuccess(it)
            }
        } else if (data.requestStatus == RequestStatus.ERROR) {
        }
    }

    // A missing load hook, or a hook that returns null, falls through to the network request.
    action.mLoadCache?.let {
        it()?.let { cache ->
            val cached = Transformations.map(MutableLiveData(cache.value!!.resultData)) { data ->
                ResultData.success(data, true)
            }
            cached.value?.let { result ->
                handle(result)
                // Returning here skips the start, request and complete stages entirely.
                return
            }
        }
    }
    val response = ResultData.start<ReplaceUrlModel>()
    handle(response)
    // A thrown api failure is converted by ExceptionHandle into an error response, so the when
    // below sees a response kind instead of an exception.
    val invokeForScope = runCatching { ApiResponse.create<AppResult<ReplaceUrlModel>>(action.api?.invoke()) }
        .getOrElse { ApiResponse.create<AppResult<ReplaceUrlModel>>(ExceptionHandle.handleException(it)) }.let { apiResponse ->
        when (apiResponse) {
            is ApiSuccessResponse -> {
                // Without a transformer, result stays null, which skips saving and falls to the
                // else branch with code -100.
                val result = action.transformer?.invoke(apiResponse.body)
                result?.let {
                    // The save runs before the code check, so results with error codes are cached
                    // too.
                    action.mSaveCache?.let { saveCache ->
                        withContext(Dispatchers.IO) { saveCache(it) }
                    }
                }
                when {
                    result != null && result.code == 0 ->
                        handle(ResultData.success<ReplaceUrlModel>(result.resultData, false, result.msg))
                    // Codes -1 and 488888888 are both reported as error -1; any other non-zero
                    // code keeps its resultCode.
                    result?.code == -1 || result?.code == 488888888 ->
                        handle(ResultData.error<ReplaceUrlModel>(AppException(-1, result?.resultMessage)))
                    else ->
                        handle(ResultData.error<ReplaceUrlModel>(AppException(result?.resultCode ?: -100, result?.resultMessage)))
                }
                // This result becomes invokeForScope, whose resultData feeds the complete stage.
                result
            }
            is ApiEmptyResponse -> null
            is ApiErrorResponse -> {
                L.e("出错数据", apiResponse.toString())
                handle(ResultData.error<ReplaceUrlModel>(apiResponse.exception))
                // Empty and error responses leave invokeForScope null, so the complete stage
                // carries no data.
                null
            }
        }
    }
    val rs = ResultData.complete<ReplaceUrlModel>(invokeForScope?.resultData)
    handle(rs)
}
