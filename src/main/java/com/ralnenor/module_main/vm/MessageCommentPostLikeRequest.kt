/*
 * Extension on MessageCommentViewModel that runs one like or unlike request and sends every stage
 * through dispatch. The stages are a cache check that can end the call, START, the api call, the
 * transform and cache save on success, a business-code check, and COMPLETE. Loading is shown on
 * START and hidden on COMPLETE, and every path past START reaches COMPLETE. Here saveCache runs on
 * the caller's coroutine context and is not switched to the IO dispatcher.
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
import me.drarebex.utils.stability.L

@Suppress("UNCHECKED_CAST")
suspend fun MessageCommentViewModel.postLikeRequest(
    action: RequestAction<Any?>,
    callback: (Boolean, Boolean, String?) -> Unit,
    isLike: Boolean
) {
    // The callback receives (succeeded, isLike, error message); START and COMPLETE only toggle
    // loading.
    val dispatch: (ResultData<*>) -> Unit = { data ->
        when(data.requestStatus) {
            RequestStatus.SUCCESS -> {
                callback.invoke(true, isLike, null)
            }
            RequestStatus.ERROR -> {
                callback.invoke(false, isLike, data.error?.errorMsg)
            }
            RequestStatus.START -> showLoading()
            RequestStatus.COMPLETE -> hideLoading()
            else -> {}
        }
    }

    // 0. 开始之前加载缓存, 有缓存时直接使用缓存
    action.mLoadCache?.invoke()?.let {
        // A cache hit returns early, so no START, network call or COMPLETE is dispatched;
        // an empty cached LiveData falls through to the network request.
        val cacheData = Transformations.map(MutableLiveData<Any?>(it.value?.resultData), PostLikeResultMapper)
        // The cached resultData is passed through PostLikeResultMapper; only a non-null mapped
        // value counts as a hit.
        if (cacheData.value != null) {
            dispatch.invoke(cacheData.value!!)
            return
        }
    }
    dispatch.invoke(ResultData.start<Any?>())

    // 1. 请求网络
    val response = try {
        // Exceptions are converted into a response so failures take the ApiErrorResponse branch
        // instead of propagating.
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        // The handled exception goes through ApiResponse.create, so it takes the same branches as
        // a returned value.
        ApiResponse.create(ExceptionHandle.handleException(e))
    }

    // 2. 请求结果
    var result: AppResult<Any?>? = null
    // An empty response dispatches neither success nor error, only COMPLETE with null data.
    when(response) {
        is ApiEmptyResponse -> {}
        is ApiSuccessResponse -> {
            // If the transformer is absent, result stays null, so nothing is cached and step 3
            // reports code -100.
            result = action.transformer?.invoke(response.body)
            // 2.1 缓存
            if (result != null) {
                val saveCache = action.mSaveCache
                if (saveCache != null) {
                    // Runs in the current coroutine context, and the code check below waits for
                    // it.
                    saveCache(result)
                }
            }
        }
        is ApiErrorResponse -> {
            // The code check below is skipped for this response, so this is the only outcome
            // dispatched.
            L.e("出错数据", response.toString())
            // 这里直接更新结果.
            dispatch.invoke(ResultData.error<Any?>(response.exception))
        }
    }

    // 3. 根据返回码通知结果
    if (response is ApiSuccessResponse) {
        // Both -1 and 488888888 are reported as error code -1; only 0 counts as success.
        when(result?.code) {
            -1, 488888888 -> {
                // Example: code 488888888 gives AppException(-1, resultMessage). Code 3 gives
                // AppException(resultCode, resultMessage), with -100 when resultCode is null.
                dispatch.invoke(ResultData.error<Any?>(AppException(-1, result?.resultMessage)))
            }
            0 -> {
                // Reaching 0 means result is non-null. The success result carries false as its
                // second argument and the result's msg.
                dispatch.invoke(ResultData.success(result!!.resultData, false, result.msg))
            }
            else -> dispatch.invoke(ResultData.error<Any?>(AppException(result?.resultCode ?: -100, result?.resultMessage)))
        }
    }

    // 4. 请求完成
    dispatch.invoke(ResultData.complete(result?.resultData))
}
