/*
 * Runs a RequestAction once and reports its outcome through the onSuccess and onFail callbacks.
 * When the cache loader yields a non-null payload, that payload is reported as a success and the
 * network is skipped. Otherwise the api call's result, or any exception it throws, becomes an
 * ApiResponse. A success is transformed, saved to cache on the IO dispatcher, then judged by its
 * business code, and a complete result is dispatched last.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.MutableLiveData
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

suspend fun RequestAction<Any?>.simpleRequestData(onSuccess: (result: Any) -> Unit, onFail: (errorCode: Int?, errorMsg: String?) -> Unit) {

    // Only SUCCESS and ERROR statuses reach the callbacks; on ERROR, a null error gives onFail a
    // null code and message.
    fun dispacthStatus(toSet: ResultData<*>) {
        when (toSet.requestStatus) {
            RequestStatus.SUCCESS -> {
                // A SUCCESS status with null data has nothing to pass, so onSuccess is skipped.
                toSet.data?.let { onSuccess.invoke(it) }
            }
            RequestStatus.ERROR -> onFail.invoke(toSet.error?.errCode, toSet.error?.errorMsg)
            else -> {
            }
        }
    }

    // 如果需要加载缓存，开始这一段
    mLoadCache?.let {
        val cacheData = it()
        if (cacheData?.value != null) {
            val toSet = cacheData.value!!.resultData
            // The cached payload is mapped at once (a Transformations.map result holds no value
            // until it is observed); a cache with no value yet or a null payload goes to the network.
            val toDispatchLiveData = MutableLiveData(toSet?.let(SuccessResultMapper::apply))

            if (toDispatchLiveData.value != null) {
                // 直接调用状态变更方法更新内容
                dispacthStatus(toDispatchLiveData.value as ResultData<Any>)
                // A cache hit returns here, so no start, request or complete is dispatched.
                return@simpleRequestData
            }
        }
    }
    // 如果需要加载缓存，结束这一段

    dispacthStatus(ResultData.start<Any>())
    var result: AppResult<*>? = null
    var successFlag = false

    // A throw from api, including a failed cast to AppResult, is turned into an error response
    // rather than propagating.
    val apiResponse = kotlin.runCatching { ApiResponse.create(api?.let { it() } as AppResult<*>?) }
        .getOrElse { ApiResponse.create(ExceptionHandle.handleException(it)) }

    when (apiResponse) {
        is ApiEmptyResponse -> {

        }
        is ApiSuccessResponse -> {//请求成功
            // With no transformer, result stays null; null is not 0, so the check below reports
            // error code -100.
            successFlag = true
            result = transformer?.let { it(apiResponse.body) }

            result?.run {
                mSaveCache?.let {
                    // Saving finishes before any success or error is dispatched.
                    withContext(Dispatchers.IO) {
                        it(this@run)
                    }
                }
            }
        }
        is ApiErrorResponse -> {//请求失败
            L.e("出错数据", apiResponse.toString())
            dispacthStatus(ResultData.error<AppResult<Any>>(apiResponse.exception))
        }
    }

    // 业务码非 0 时按错误分发
    if (successFlag && (result?.code != 0)) {
        // Codes -1 and 488888888 report errCode -1; any other nonzero code reports resultCode, or
        // -100 when that is null.
        when (result?.code) {
            -1, 488888888 ->
                dispacthStatus(ResultData.error<AppResult<Any>>(AppException(-1, result?.resultMessage)))
            else ->
                dispacthStatus(ResultData.error<AppResult<Any>>(AppException(result?.resultCode ?: -100, result?.resultMessage)))
        }
    } else if (successFlag)
        dispacthStatus(ResultData.success<Any>(result?.resultData, false, result?.msg))

    // Dispatched after every request outcome, errors and empty responses included.
    dispacthStatus(ResultData.complete(result?.resultData))
}
