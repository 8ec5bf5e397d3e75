/*
 * Runs a series request described by a RequestAction and reports outcomes only through the success
 * and onFailed callbacks. A non-null cached result short-circuits the network call. Otherwise the
 * api lambda runs, its response is classified and transformed, optionally cached on the IO
 * dispatcher, and then mapped by response code. Every outcome funnels through notifyResult, which
 * acts only on SUCCESS and ERROR, so the start and complete notifications invoke no callback.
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
import com.ralnenor.module_main.model.AtSeriesModel
import com.ralnenor.module_main.utils.GlobalData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

suspend fun loadAllSeriesRequest(
    action: RequestAction<AtSeriesModel>,
    success: (AtSeriesModel?) -> Unit,
    onFailed: (String?) -> Unit
) {
    // A cache loader whose LiveData holds a null resultData falls through to the network path
    // below.
    val cacheLiveData = action.mLoadCache?.invoke()
    if (cacheLiveData != null) {
        // Cached data is delivered as a successful result marked as coming from the cache
        val cacheResultData: ResultData<AtSeriesModel?>? =
            cacheLiveData.value!!.resultData?.let {
                ResultData.success(it, true)
            }
        if (cacheResultData != null) {
            notifyResult(cacheResultData, success, onFailed)
            return
        }
    }
    var result: AppResult<AtSeriesModel?>?
    notifyResult(ResultData.start(), success, onFailed)
    // ExceptionHandle turns any exception from the api lambda into an ApiResponse, so failures
    // reach the ApiErrorResponse branch instead of propagating.
    val apiResp = try {
        val response = action.api?.invoke()
        ApiResponse.create(response)
    } catch (e: Throwable) {
        ApiResponse.create<AppResult<AtSeriesModel>>(
            ExceptionHandle.handleException(
                e
            )
        )
    }
    when (apiResp) {
        is ApiSuccessResponse -> {
            result = action.transformer?.invoke(apiResp.body)
            // Any non-null transformed result is saved before callbacks run, whatever its code, so
            // error-coded results are cached too.
            result?.let {
                action.mSaveCache?.let { saveCache ->
                    withContext(Dispatchers.IO) {
                        saveCache.invoke(it)
                    }
                }
            }
            notifyCode(result, success, onFailed)
        }
        is ApiEmptyResponse -> result = null
        is ApiErrorResponse -> {
            L.e("出错数据", apiResp.toString())
            notifyResult(ResultData.error(apiResp.exception), success, onFailed)
            result = null
        }
    }
    // After an empty or error response, result is null, so complete carries null data;
    // notifyResult ignores it either way.
    notifyResult(ResultData.complete(result?.resultData), success, onFailed)
}

private fun notifyCode(
    result: AppResult<AtSeriesModel?>?,
    success: (AtSeriesModel?) -> Unit,
    onFailed: (String?) -> Unit
) {
    // Only code 0 is success. A null result has a null code and lands in else, giving an
    // AppException with code -100.
    when (result?.code) {
        0 -> {
            notifyResult(
                ResultData.success(result.resultData, false, result.msg),
                success,
                onFailed
            )
        }

        -1,
        488888888 -> notifyResult(
            ResultData.error(AppException(-1, result?.resultMessage)),
            success,
            onFailed
        )
        else -> notifyResult(
            ResultData.error(
                AppException(
                    result?.resultCode ?: -100,
                    result?.resultMessage
                )
            ),
            success,
            onFailed
        )
    }
}

private fun notifyResult(
    data: ResultData<AtSeriesModel?>,
    success: (AtSeriesModel?) -> Unit,
    onFailed: (String?) -> Unit
) {
    if (data.requestStatus == RequestStatus.SUCCESS) {
        // The global series id is set before the callback runs and falls back to an empty string
        // when data or seriesId is null.
        GlobalData.atSeriesId = data.data?.seriesId ?: ""
        success(data.data)
    } else if (data.requestStatus == RequestStatus.ERROR) {
        onFailed(data.error?.errorMsg)
    }
}
