/*
 * Runs a delete request described by a RequestAction and reduces the outcome to two callbacks.
 * execute tries a cached result first. Otherwise it calls the API, wraps the reply, then
 * transforms and optionally saves a successful body before mapping its code to success or error.
 * Every ResultData goes through handleResult, which reacts only to SUCCESS and ERROR statuses.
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

class DeleteNewsRequest(
    private val action: RequestAction<Any?>,
    private val onSuccess: () -> Unit,
    private val onError: (String) -> Unit,
) {

    suspend fun execute() {
        val cache = action.mLoadCache?.invoke()
        // checkNotNull throws if a cache LiveData is returned but holds no value; a present value
        // is re-wrapped as a success flagged true.
        val cacheData = if (cache != null) Transformations.map(MutableLiveData(checkNotNull(cache.value).resultData)) { ResultData.success(it, true) } else null
        // Only a non-null mapped value skips the network call.
        if (cacheData?.value != null) {
            handleResult(cacheData.value!!)
            return
        }

        handleResult(ResultData.start())
        val apiResponse = try {
            ApiResponse.create(action.api?.invoke())
        } catch (throwable: Throwable) {
            // Any throwable from the API call is converted by ExceptionHandle instead of
            // propagating, so it can reach onError.
            ApiResponse.create(ExceptionHandle.handleException(throwable))
        }

        var responseResultData: AppResult<*>? = null
        when (apiResponse) {
            is ApiEmptyResponse -> {
            }

            is ApiSuccessResponse -> {
                // A missing transformer leaves this null, which skips saving and ends in
                // checkCode's error branch.
                responseResultData = action.transformer?.invoke(apiResponse.body)
                if (responseResultData != null) {
                    action.mSaveCache?.let { save ->
                        withContext(Dispatchers.IO) {
                            save.invoke(responseResultData)
                        }
                    }
                }
                checkCode(responseResultData)
            }

            is ApiErrorResponse -> {
                L.e("出错数据", apiResponse.toString())
                handleResult(ResultData.error(apiResponse.exception))
            }
        }

        // An empty response skips both branches above, so no success or error result is passed on
        // before this.
        handleResult(ResultData.complete(responseResultData?.resultData))
    }

    /**
     * 按返回码分发删除结果：0 为成功，其余为失败
     */
    private fun checkCode(responseResultData: AppResult<*>?) {
        // Example: code 5 with a null resultCode gives AppException(-100, resultMessage). A null
        // result also takes the else branch.
        val resultData: ResultData<Any?> = when (responseResultData?.code) {
            0 -> ResultData.success(responseResultData.resultData, false, responseResultData.msg)
            -1, 488888888 -> ResultData.error(AppException(-1, responseResultData?.resultMessage))
            else -> ResultData.error(AppException(responseResultData?.resultCode ?: -100, responseResultData?.resultMessage))
        }
        handleResult(resultData)
    }

    private fun handleResult(result: ResultData<Any?>) {
        when (result.requestStatus) {
            RequestStatus.SUCCESS -> onSuccess()
            // A null errorMsg falls back to the generic "删除失败" text.
            RequestStatus.ERROR -> onError(result.error?.errorMsg ?: "删除失败")
            else -> Unit
        }
    }
}
