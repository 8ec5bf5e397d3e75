/*
 * Runs one RequestAction and reports its stages through onSuccess and the optional onErrorResult,
 * with each status check written out inline at its stage. A non-null LiveData from the cache
 * loader is reported as a cached success and ends the call. Otherwise the start result, the result
 * built from the api response and a complete result are each checked for SUCCESS or ERROR in turn.
 * onSuccess receives each result's data unchanged. Saving to the cache switches to Dispatchers.IO,
 * so this must run in a coroutine.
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

/**
 * Runs one request action and reports each stage through the two callbacks; a usable cache
 * short-circuits the network call entirely.
 */
suspend fun simpleRequestData(
    action: RequestAction<Any?>,
    onSuccess: (Any?) -> Unit,
    onErrorResult: ((Int?, String) -> Unit)?
) {
    //查询缓存
    var cache: ResultData<Any?>?
    val cacheData = action.mLoadCache?.invoke()
    // The value is cast with as AppResult<*>?, so a LiveData holding another type throws
    // ClassCastException here.
    if (cacheData != null) {
        // Throws if the cached AppResult is null; only a null LiveData from mLoadCache is
        // tolerated.
        val data = cacheData.value as AppResult<*>?
        val resultData = data!!.resultData
        // The cached result is wrapped as a success, so this branch reports it and the network
        // request is skipped.
        cache = ResultData.success(resultData, true)
        if (cache != null) {
            // cache is a local var that no lambda captures, so it smart casts to non-null and
            // requestStatus is read without a safe call.
            when (cache.requestStatus) {
                RequestStatus.SUCCESS -> {
                    onSuccess(cache.data)
                }
                // A null error gives code -1 and the fixed fallback message, the same as the
                // network error paths below.
                RequestStatus.ERROR -> {
                    onErrorResult?.invoke(cache.error?.errCode ?: -1, cache.error?.errorMsg ?: "网络出错")
                }
                else -> {}
            }
            return
        }
    }
    // The start state is reported first; any SUCCESS or ERROR it carries goes through the same
    // callbacks.
    val data = ResultData.start<Any?>()
    when (data.requestStatus) {
        RequestStatus.SUCCESS -> onSuccess(data.data)
        RequestStatus.ERROR -> onErrorResult?.invoke(data.error?.errCode ?: -1, data.error?.errorMsg ?: "网络出错")
        else -> {}
    }
    // Each branch's last expression becomes result. It is null for empty or error responses and
    // the transformed AppResult otherwise, even when that result's code marked an error.
    val result: AppResult<*>? = when (val response =
        try {
            // Any throw from the api call becomes an error response, so this function does not
            // rethrow request failures.
            ApiResponse.create(action.api?.invoke())
        } catch (e: Throwable) {
            ApiResponse.create(ExceptionHandle.handleException(e))
        }) {
        is ApiEmptyResponse -> null
        is ApiSuccessResponse -> {
            // The transformed result is handed to mSaveCache on the IO dispatcher before the code
            // is checked, so error results are saved too.
            val invoke = (action.transformer?.invoke(response.body) as AppResult<*>?)?.also { appResult ->
                action.mSaveCache?.let { saveCache ->
                    withContext(Dispatchers.IO) {
                        saveCache.invoke(appResult)
                    }
                }
            }
            // Code 0 is success; a null result also lands in the error branch, with code -100.
            var resultData: ResultData<Any?> = when (invoke?.code) {
                // Example: code 0 with msg "ok" yields a success holding resultData, with false as
                // its second argument where the cache path passes true.
                0 -> ResultData.success(
                    invoke.resultData, false, invoke.msg
                )
                else -> {
                    // Codes -1 and 488888888 are both reported as error code -1.
                    if (invoke?.code == -1 || invoke?.code == 488888888) {
                        ResultData.error(
                            AppException(
                                -1,
                                invoke?.resultMessage
                            )
                        )
                    } else {
                        // The error code comes from resultCode, not code. For example, code 3 with
                        // resultCode 42 reports 42, and with resultCode null it reports -100.
                        ResultData.error(
                            AppException(
                                invoke?.resultCode ?: -100,
                                invoke?.resultMessage
                            )
                        )
                    }
                }
            }

            // onSuccess gets the whole resultData here, not one element of it.
            when (resultData.requestStatus) {
                RequestStatus.SUCCESS -> onSuccess(resultData.data)
                RequestStatus.ERROR -> {
                    onErrorResult?.invoke(
                        resultData.error?.errCode ?: -1,
                        resultData.error?.errorMsg ?: "网络出错"
                    )
                }
                else -> {}
            }

            // Returned so the completion step below can read its resultData.
            invoke
        }
        is ApiErrorResponse -> {
            L.e("出错数据", response.toString())
            // The code and message come from the response's exception, falling back to -1 and the
            // fixed message when the exception or its fields are null.
            val resultData = ResultData.error<Any?>(response.exception)
            when (resultData.requestStatus) {
                RequestStatus.SUCCESS -> onSuccess(resultData.data)
                RequestStatus.ERROR -> onErrorResult?.invoke(
                    resultData.error?.errCode ?: -1,
                    resultData.error?.errorMsg ?: "网络出错"
                )
                else -> {}
            }
            // Error responses give no result, so completion is reported with null data.
            null
        }
    }
    // Always reached after the network path, so onSuccess may fire again after an earlier success.
    val resultComplete = ResultData.complete(result?.resultData)
    // Only a SUCCESS or ERROR status on the complete result triggers a callback; any other status
    // ends the call without one.
    when (resultComplete.requestStatus) {
        RequestStatus.SUCCESS -> onSuccess(resultComplete.data)
        RequestStatus.ERROR -> {
            onErrorResult?.invoke(
                resultComplete.error?.errCode ?: -1,
                resultComplete.error?.errorMsg ?: "网络出错"
            )
        }
        else -> {}
    }
}
