/*
 * Runs one category request in order: cached data if present, then a start signal, the network
 * call, and a final complete signal. Each ResultData goes through deliver, which reduces it to two
 * callbacks. onSuccess runs only for a non-empty success list. fail runs for an empty or null
 * success list and for any error, and other statuses call neither. A fresh network result is saved
 * to cache before it is delivered.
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
import com.ralnenor.module_main.model.CategoryModel
import me.drarebex.utils.stability.L

internal suspend fun requestCategory(
    action: RequestAction<Any?>,
    fail: () -> Unit,
    onSuccess: (List<CategoryModel>) -> Unit
) {
    // Cached data, when available, is delivered instead of a network request
    val cachedData = action.mLoadCache?.invoke()
    if (cachedData != null) {
        // The !! means a non-null cache holder must carry a value, or this throws.
        val resultData = cachedData.value!!.resultData
        // The cached result is wrapped directly as a cached success; a null result falls through
        // to the network request.
        val categoryResultData: ResultData<*>? = ResultData.success(resultData, true)
        if (categoryResultData != null) {
            deliver(categoryResultData, fail, onSuccess)
            return
        }
    }

    deliver(ResultData.start<List<Any?>>(), fail, onSuccess)

    // An exception from the api call is turned into a result by ExceptionHandle and still wrapped
    // as an ApiResponse, so it reaches the when below instead of escaping.
    val apiResponse = try {
        ApiResponse.create<AppResult<*>>(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create<AppResult<*>>(ExceptionHandle.handleException(e))
    }
    val response = when (apiResponse) {
        is ApiEmptyResponse -> null
        is ApiSuccessResponse -> {
            val result = action.transformer?.invoke(apiResponse.body)
            if (result != null) {
                // Only a non-null result is saved, and the save finishes on IO before delivery.
                action.mSaveCache?.let { writeCache(it, result) }
            }
            // A null result, from a missing transformer or one that returns null, fails with code
            // -100.
            result.deliverByCode(fail, onSuccess)
            result
        }
        is ApiErrorResponse -> {
            L.e("出错数据", "$apiResponse")
            deliver(ResultData.error<List<Any?>>(apiResponse.exception), fail, onSuccess)
            null
        }
    }
    // Runs after every branch and carries the body's data, or null for empty and error responses.
    deliver(ResultData.complete(response?.resultData), fail, onSuccess)
}

// A missing result is reported as an error with code -100
private fun AppResult<*>?.deliverByCode(
    fail: () -> Unit,
    onSuccess: (List<CategoryModel>) -> Unit
) {
    // Example: code 0 gives a success, while code 5 gives an error built from resultCode and
    // resultMessage.
    val requestResultData = when (this?.code) {
        0 -> ResultData.success(this!!.resultData, false, this.msg)
        -1, 488888888 -> ResultData.error<List<Any?>>(AppException(-1, this?.resultMessage))
        else -> ResultData.error<List<Any?>>(
            AppException(
                this?.resultCode ?: -100,
                this?.resultMessage
            )
        )
    }

    deliver(requestResultData, fail, onSuccess)
}

private fun deliver(
    data: ResultData<*>,
    fail: () -> Unit,
    onSuccess: (List<CategoryModel>) -> Unit
) {
    if (data.requestStatus == RequestStatus.SUCCESS) {
        // `isEmpty() != false` is true for both a null list and an empty one, so both call fail.
        if (((data.data as Collection<*>?)?.isEmpty() != false)) {
            fail()
        } else {
            (data.data as List<CategoryModel>?)?.let(onSuccess)
        }
    } else if (data.requestStatus == RequestStatus.ERROR) {
        fail()
    }
}
