/*
 * Sends one tag request: a cached result goes to onSuccess and ends the call; otherwise the API
 * result is wrapped in ApiResponse, transformed, optionally saved, and its code picks success or
 * error. Every outcome passes through mergeCall, which forwards only SUCCESS and ERROR states.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

internal suspend inline fun loginViewModelGetUserTagRequest(action: RequestAction<Any?>, crossinline onSuccess: (data: Any?) -> Unit, crossinline onFail: (String?) -> Unit) {
    val defaultRequestMessage = "获取标签失败"
    // START and COMPLETE fall into the empty branch, so callers only ever see onSuccess or onFail,
    // and onFail gets the default message when the error has no text.
    val mergeCall: (newResult: ResultData<*>) -> Unit = { newResult ->
        when (newResult.requestStatus) {
            RequestStatus.SUCCESS -> {
                onSuccess(newResult.data)
            }
            RequestStatus.ERROR -> {
                onFail(newResult.error?.errorMsg ?: defaultRequestMessage)
            }
            else -> {
            }
        }
    }

    /**
     * 从缓存加载数据
     */
    action.mLoadCache?.let {
        val cacheData = it()
        cacheData?.run {
            // The cached value must be a non-null AppResult, otherwise the force unwrap or the
            // cast throws.
            val appResult = cacheData.value!! as AppResult<*>
            val data = MutableLiveData(ResultData.success(appResult.resultData, true))
            data.value?.run {
                //有缓存数据，直接回调，结束请求
                mergeCall(this)
                // Returning here skips the start signal, the network call and the saving step.
                return
            }
        }
    }

    mergeCall.invoke(ResultData.start<Any?>())
    //网络请求
    val response = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        // A throwing api call is converted by ExceptionHandle and wrapped like a normal response
        // instead of propagating.
        ApiResponse.create<Any>(ExceptionHandle.handleException(e))
    }

    var result: AppResult<*>? = null

    when (response) {
        is ApiSuccessResponse -> {
            //网络数据解析
            result = action.transformer?.invoke(response.body as AppResult<Any?>)
            result?.run {
                //网络数据持久化
                action.mSaveCache?.let {
                    // Saving runs on the IO dispatcher and finishes before any callback fires, and
                    // only when the transformer produced a result.
                    withContext(Dispatchers.IO) { it(this@run) }
                }
            }
            //网络请求成功但是code错误
            when (result?.code) {
                0 -> {
                    // Only code 0 counts as success; a null result falls through to the else branch.
                    mergeCall(ResultData.success(result!!.resultData, false, result.msg))
                }
                -1, 488888888 -> {
                    mergeCall(ResultData.error<Any?>(AppException(errCode = -1, error = result?.resultMessage)))
                }
                else -> {
                    // A null result or null resultCode gives errCode -100; otherwise the server's
                    // code is kept.
                    mergeCall(
                            ResultData.error<Any?>(AppException(errCode = result?.resultCode
                                    ?: -100, error = result?.resultMessage))
                    )
                }
            }
        }
        is ApiEmptyResponse -> {//网络请求成功数据为空
            //这里不作处理
        }
        is ApiErrorResponse -> {//网络请求失败
            L.e("出错数据", response.toString())
            mergeCall(ResultData.error<Any?>(response.exception))
        }
    }
    // COMPLETE hits mergeCall's empty branch, so this notifies nothing; an empty response
    // therefore ends with no callback at all.
    mergeCall(ResultData.complete(result?.resultData))
}
