/*
 * Runs the request described by a RequestAction and sends every stage through deliverSuccess,
 * which forwards only SUCCESS states holding a non-null CreationRightModel to onSuccess. A
 * non-null cache LiveData can end the call early. Otherwise the start state, the outcome mapped
 * from the response code and the complete state are delivered in that order, and thrown exceptions
 * become error responses.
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
import com.ralnenor.module_main.model.CreationRightModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

internal suspend fun requestRewardAuth(action: RequestAction<Any?>, onSuccess: (CreationRightModel) -> Unit) {

    // Start, error and complete states also pass through here, so the status check filters them.
    fun deliverSuccess(resultData: ResultData<Any?>) {
        if (resultData.requestStatus == RequestStatus.SUCCESS) {
            val model = resultData.data as CreationRightModel? ?: return
            onSuccess.invoke(model)
        }
    }

    // A cached value, when present, replaces the network request
    val cacheLiveData = action.mLoadCache?.invoke()
    if (cacheLiveData != null) {
        // The cache LiveData must already hold a value, or the non-null assertion throws.
        val cache = cacheLiveData.value!!.resultData
        val liveData = Transformations.map(MutableLiveData(cache)) { ResultData.success(it, true) }
        // If the mapped LiveData has no value yet, nothing is delivered from the cache and the
        // network request runs instead.
        if (liveData.value != null) {
            deliverSuccess(liveData.value!!)
            return
        }
    }

    deliverSuccess(ResultData.start<Any?>())
    val apiResponse: com.ralnenor.lib_network.request.ApiResponse<AppResult<Any?>> =
        try {
            // A null api lambda passes null to create; a thrown exception is converted by
            // ExceptionHandle rather than propagated.
            ApiResponse.create(action.api?.invoke())
        } catch (e: Throwable) {
            ApiResponse.create(ExceptionHandle.handleException(e))
        }

    var result: AppResult<*>? = null
    when (apiResponse) {
        is ApiSuccessResponse -> {
            // Without a transformer, result stays null, nothing is saved, and the else branch
            // reports error code -100 with a null message.
            result = action.transformer?.invoke(apiResponse.body)
            val saveCache = action.mSaveCache
            val current = result
            if (current != null && saveCache != null) {
                withContext(Dispatchers.IO) {
                    saveCache.invoke(current)
                }
            }
            when (current?.code) {
                0 -> deliverSuccess(ResultData.success(current!!.resultData, false, current.msg))
                // Both codes are reported as error code -1
                -1, 488888888 -> deliverSuccess(ResultData.error(AppException(-1, current?.resultMessage)))
                else -> deliverSuccess(ResultData.error(AppException(current?.resultCode ?: -100, current?.resultMessage)))
            }
        }
        is ApiErrorResponse -> {
            L.e("出错数据", apiResponse.toString())
            deliverSuccess(ResultData.error(apiResponse.exception))
        }
        is ApiEmptyResponse -> Unit
    }
    // Complete carries the transformed data, or null after an error, an empty response or a
    // missing transformer.
    deliverSuccess(ResultData.complete(result?.resultData))
}
