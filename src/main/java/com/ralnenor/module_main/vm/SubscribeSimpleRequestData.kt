/*
 * Runs a RequestAction and calls block each time a stage's ResultData reports SUCCESS status, so
 * block may run several times in one call. A cached value from mLoadCache is tried first, and a
 * hit ends the call with no network request. Otherwise the start stage is checked, then api's
 * result is wrapped in an ApiResponse. A success body goes through transformer and is saved
 * through mSaveCache. Its code is then mapped to a success or error stage, and the complete stage
 * is checked last.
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
 * 执行请求，每个阶段的状态为成功时回调 block
 * @receiver RequestAction
 * @param block Function0<Unit>
 */
suspend fun <Response> RequestAction<Response>.subscribeSimpleRequestData(block: () -> Unit) {
    this@subscribeSimpleRequestData.mLoadCache?.invoke()?.let {
        // The cached LiveData must already hold a value, because it.value!! throws on null.
        Transformations.map(MutableLiveData(it.value!!.resultData)) { data ->
            ResultData.success(data, true)
        }.apply {
            // return@let leaves only the let block, so a null mapped value falls through to the
            // network path below.
            if (value == null) {
                return@let
            }
            if (this.value!!.requestStatus == RequestStatus.SUCCESS) {
                block.invoke()
            }
            // This returns from the whole function, so a cache hit skips the request and the
            // complete stage.
            return
        }
    }
    if (ResultData.start<Any>().requestStatus == RequestStatus.SUCCESS) {
        block.invoke()
    }
    val apiResponse =
        run {
            try {
                // Exceptions thrown by api are turned into an ApiResponse through ExceptionHandle
                // instead of escaping this function.
                ApiResponse.create(api?.invoke())
            } catch (throwable: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(throwable))
            }
        }
    // The code mapping below runs only on the success branch, so result and isSuccess stay unset
    // for empty and error responses.
    var result: AppResult<*>? = null
    var isSuccess = false

    when (apiResponse) {
        is ApiEmptyResponse -> Unit
        is ApiSuccessResponse -> {
            // isSuccess is set even when transformer is null. The null result then reaches the
            // else branch below with code -100.
            result = transformer?.invoke(apiResponse.body)
            isSuccess = true
            result?.let {
                //存入缓存
                mSaveCache?.let { saveCache ->
                    withContext(Dispatchers.IO) {
                        // The save runs on Dispatchers.IO, and this function suspends until the
                        // save finishes.
                        saveCache.invoke(it)
                    }
                }
            }
        }
        is ApiErrorResponse -> {
            L.e("出错数据", apiResponse.toString())
            if (ResultData.error<Any>(apiResponse.exception).requestStatus == RequestStatus.SUCCESS) {
                block.invoke()
            }
        }
    }
    if (isSuccess) {
        // Code 0 builds a success stage. Codes -1 and 488888888 both build an error with code -1.
        // Any other code uses resultCode, or -100 if that is null.
        when (result?.code) {
            0 -> {
                if (ResultData.success<Any>(
                        result!!.resultData,
                        false,
                        result.msg
                    ).requestStatus == RequestStatus.SUCCESS
                ) {
                    block.invoke()
                }
            }
            -1,
            488888888 ->
                if (ResultData.error<Any>(
                        AppException(
                            -1,
                            result?.resultMessage
                        )
                    ).requestStatus == RequestStatus.SUCCESS
                ) {
                    block.invoke()
                }
            else ->
                if (ResultData.error<Any>(
                        AppException(
                            result?.resultCode ?: -100,
                            result?.resultMessage
                        )
                    ).requestStatus == RequestStatus.SUCCESS
                ) {
                    block.invoke()
                }
        }
    }
    // The complete stage is built even when result is null, with null data.
    if (ResultData.complete<Any>(result?.resultData).requestStatus == RequestStatus.SUCCESS) {
        block.invoke()
    }
}
