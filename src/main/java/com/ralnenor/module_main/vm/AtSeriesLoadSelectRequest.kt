/*
 * Runs one request described by a RequestAction: it first asks the action's cache loader and, if a
 * cached value is found, delivers it and stops; otherwise it calls the api. The response is turned
 * into a sequence of ResultData states, each passed through handleResult. handleResult calls
 * onSuccess only for SUCCESS states, shows a short toast for ERROR states and ignores every other
 * status. A transformed success body is saved through the action's cache saver on the IO
 * dispatcher before it is reported. AtSeriesCacheMapper wraps cached values as success results
 * with the flag set to true.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.ralnenor.lib_base.utils.toastShort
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

internal class AtSeriesLoadSelectRequest(
    private val action: RequestAction<Any?>,
    private val onSuccess: (Any?) -> Unit
) {

    suspend fun run() {
        val loadFromCache = awaitCache()
        // Returning here skips the start state and the network call entirely.
        if (loadFromCache) return

        handleResult(ResultData.start())
        val response = awaitNetwork()
        when (response) {
            is ApiEmptyResponse -> handleResult(ResultData.complete(null))
            is ApiSuccessResponse -> {
                // If there is no transformer, transformed is null, so nothing is cached and
                // finishWith reports an error with code -100.
                val transformed = action.transformer?.invoke(response.body)
                if (transformed != null) {
                    action.mSaveCache?.let { saveCache ->
                        withContext(Dispatchers.IO) { saveCache.invoke(transformed) }
                    }
                }
                finishWith(transformed)
            }
            is ApiErrorResponse -> {
                L.e("出错数据", response.toString())
                handleResult(ResultData.error(response.exception))
                // The complete state is ignored by handleResult, so an error response leads only
                // to the toast.
                handleResult(ResultData.complete(null))
            }
        }
    }

    // Delivers cached data if any is available; returns true when the network request can be skipped.
    private suspend fun awaitCache(): Boolean {
        // The loader's LiveData must already hold a value; its resultData is wrapped and mapped so
        // that it reads as a success.
        val cache = action.mLoadCache?.invoke()?.let { liveData ->
            Transformations.map(MutableLiveData(liveData.value!!.resultData), AtSeriesCacheMapper)
        } ?: return false

        cache.value?.let { result ->
            handleResult(result)
            return true
        }
        return false
    }

    private suspend fun awaitNetwork(): ApiResponse<AppResult<Any?>> {
        return try {
            val result = action.api?.invoke()
            ApiResponse.create(result)
        } catch (e: Throwable) {
            // Thrown exceptions become an error response, so a failing api call never escapes run.
            ApiResponse.create(ExceptionHandle.handleException(e))
        }
    }

    private fun finishWith(
        result: AppResult<Any?>?
    ) {
        // For example, code 0 leads to success with resultData, code -1 or 488888888 to an error
        // with code -1, and a null result to an error with code -100.
        val newResult = when (result?.code) {
            0 -> {
                ResultData.success(result!!.resultData, false, result.msg)
            }
            -1, 488888888 -> {
                ResultData.error(AppException(-1, result?.resultMessage))
            }
            else -> {
                ResultData.error(
                    AppException(
                        result?.resultCode ?: -100,
                        result?.resultMessage,
                    )
                )
            }
        }
        handleResult(newResult)
        handleResult(ResultData.complete(result?.resultData))
    }

    private fun handleResult(resultData: ResultData<Any?>) {
        when (resultData.requestStatus) {
            RequestStatus.ERROR -> {
                // A missing error message produces an empty toast.
                toastShort(resultData.error?.errorMsg ?: "")
            }
            RequestStatus.SUCCESS -> {
                onSuccess.invoke(resultData.data)
            }
            else -> {
            }
        }
    }
}

object AtSeriesCacheMapper : Function<Any?, ResultData<Any?>> {
    override fun apply(input: Any?): ResultData<Any?> {
        return ResultData.success(input, true)
    }

}
