/*
 * Runs one RequestAction and reports its outcome only through onSuccess and the optional
 * onErrorResult, and every stage goes through the private dispatch. A cache value ends the call
 * after one dispatch. Otherwise the start result, at most one result built from the api response
 * and a complete result are dispatched, in that order. Saving the transformed result switches to
 * Dispatchers.IO, so this must run in a coroutine, and the callbacks then run back in the caller's
 * context.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.ralnenor.lib_base.ext.tryGet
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
 * Delivers one request's outcome through the two callbacks, serving cached data instead of the
 * network when the cache loader yields a value.
 */
suspend fun requestDetailData(
    action: RequestAction<Any?>,
    onSuccess: (Any?) -> Unit,
    onErrorResult: ((Int, String) -> Unit)?,
) {
    // A non-null cache short-circuits the request, so no start, network call or complete is
    // dispatched.
    var cache: ResultData<*>? = null
    // The !! requires the loaded LiveData to already hold a value. A loader that returns LiveData
    // with no value set throws NullPointerException here instead of falling back to the network.
    action.mLoadCache?.let { load ->
        load()?.let {
            // Transformations.map on a fresh MutableLiveData computes its value only once
            // observed, so this value may stay null.
            cache = Transformations.map(
                MutableLiveData(it.value!!.resultData),
                SimpleRequestSuccessMapper
            ).value
        }
    }
    if (cache != null) {
        // cache is a var assigned inside a lambda, so Kotlin cannot smart cast it and the !! is
        // needed even after the null check.
        dispatch(cache!!, onSuccess, onErrorResult)
        return
    }
    dispatch(ResultData.start<Any?>(), onSuccess, onErrorResult)

    // A throw from the api call is converted into an error response rather than propagating.
    val apiResponse = kotlin.runCatching { ApiResponse.create(action.api?.invoke()) }.getOrElse {
        ApiResponse.create(ExceptionHandle.handleException(it))
    }
    // Stays null for empty and error responses, so the final complete dispatch carries null data
    // for them.
    var baseResult: AppResult<Any?>? = null
    // An empty response dispatches nothing of its own; only the complete step below follows it.
    when (apiResponse) {
        is ApiEmptyResponse -> {
        }
        is ApiErrorResponse -> {
            L.e("出错数据", apiResponse.toString())
            dispatch(ResultData.error<Any?>(apiResponse.exception), onSuccess, onErrorResult)
        }
        is ApiSuccessResponse -> {
            // Only a non-null transformed result is saved, on the IO dispatcher.
            baseResult = action.transformer?.invoke(apiResponse.body)
            // Saving happens before the code is judged, so a result that is later reported as an
            // error is still stored.
            baseResult?.let {
                action.mSaveCache?.let { save ->
                    withContext(Dispatchers.IO) {
                        save(it)
                    }
                }
            }
            // A missing result is reported as an error as well
            val resultData = when (baseResult?.code) {
                // Code 0 is success; -1 and 488888888 both report -1; other codes fall back to
                // -100 when resultCode is null.
                0 -> ResultData.success(
                    baseResult!!.resultData,
                    false,
                    baseResult!!.msg,
                )
                -1, 488888888 -> ResultData.error(AppException(-1, baseResult?.resultMessage))
                else -> ResultData.error(AppException(baseResult?.resultCode ?: -100, baseResult?.resultMessage))
            }
            // The when tests code, but the generic error takes resultCode, a separate field. For
            // example, code 7 with resultCode 12 reports 12, and code 7 with resultCode null
            // reports -100.
            dispatch(resultData, onSuccess, onErrorResult)
        }
    }
    // Complete is dispatched for empty, error and success responses alike.
    dispatch(ResultData.complete(baseResult?.resultData), onSuccess, onErrorResult)
}

/**
 * Chooses the callback from requestStatus alone, not from which stage built the result; START and
 * COMPLETE produce no callback.
 */
private fun dispatch(
    resultData: ResultData<*>,
    onSuccess: (Any?) -> Unit,
    onErrorResult: ((Int, String) -> Unit)?,
) {
    when (resultData.requestStatus) {
        RequestStatus.START -> {

        }
        RequestStatus.COMPLETE -> {

        }
        RequestStatus.SUCCESS -> {
            // Success hands on only the first list element; data that isn't a list throws here.
            onSuccess((resultData.data as List<*>?).tryGet(0))
        }
        // A null error becomes -1 with a default message.
        RequestStatus.ERROR -> {
            // When onErrorResult is null, error results produce no call at all.
            onErrorResult?.invoke(
                resultData.error?.errCode ?: -1,
                resultData.error?.errorMsg ?: "网络出错"
            )
        }
    }
}
