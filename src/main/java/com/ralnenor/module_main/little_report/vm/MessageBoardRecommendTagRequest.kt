/*
 * Runs one request for message board recommend tags described by a RequestAction and reports each
 * stage through the local show function. A non-null mapped cached result is shown alone and ends
 * the call. Otherwise the code shows a start state, calls the api lambda, and saves a transformed
 * success body through mSaveCache. The response code then picks a success or error result, and a
 * final complete result follows.
 */
package com.ralnenor.module_main.little_report.vm

import androidx.arch.core.util.Function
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
import com.ralnenor.module_main.model.HomeKingKongModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.ktx.toast
import me.drarebex.utils.stability.L

internal suspend fun requestMessageBoardRecommendTag(
    vm: ReporterHomeVM,
    action: RequestAction<Any?>,
    onSuccess: (java.util.ArrayList<HomeKingKongModel>?) -> Unit
) {
    var response: AppResult<java.util.ArrayList<HomeKingKongModel>>? = null
    // Acts only on SUCCESS and ERROR statuses, so any other status leaves observableResult
    // untouched; index 7 is set true either way, and index 8 records whether it succeeded.
    suspend fun show(result: ResultData<Any?>) {
        if (result.requestStatus == RequestStatus.SUCCESS) {
            onSuccess(result.data as java.util.ArrayList<HomeKingKongModel>?)
            vm.observableResult[7] = true
            vm.observableResult[8] = true
        }
        if (result.requestStatus == RequestStatus.ERROR) {
            result.error?.errorMsg?.let { it.toast() }
            vm.observableResult[7] = true
            vm.observableResult[8] = false
        }
    }
    suspend fun showError(msg: String?) {
        // Reports the message as an error with code -1.
        show(ResultData.error(AppException(-1, msg)))
    }
    // A cached result, when present, is shown instead of requesting the network
    val result = action.mLoadCache?.invoke()
    if (result != null) {
        // The !! throws if the cached LiveData holds no value.
        val resultData = result.value!!.resultData
        val transform = Transformations.map(
            MutableLiveData(resultData),
            MessageBoardRecommendTagMapper
        )
        // The network path runs whenever the mapping yields null.
        if (transform.value != null) {
            show(transform.value!!)
            return
        }
    }
    show(ResultData.start())
    // A throwable from the api lambda is converted by ExceptionHandle and wrapped, so it becomes
    // an ApiResponse instead of propagating.
    val apiResponse = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    } as ApiResponse<AppResult<java.util.ArrayList<HomeKingKongModel>>>
    when (apiResponse) {
        is ApiSuccessResponse -> {
            @Suppress("UNCHECKED_CAST")
            response = action.transformer?.invoke(apiResponse.body) as AppResult<java.util.ArrayList<HomeKingKongModel>>?
            if (response != null && action.mSaveCache != null) {
                val saveCache = action.mSaveCache
                // The cache write on the IO dispatcher finishes before any result for this
                // response is shown.
                withContext(Dispatchers.IO) {
                    saveCache?.invoke(response!!)
                }
            }
            // Code 0 shows success with msg; -1 and 488888888 go through showError; any other
            // code, or a null response, gives an error with resultCode, falling back to -100.
            when (response?.code) {
                0 -> show(ResultData.success(response!!.resultData, false, response!!.msg))
                -1, 488888888 -> showError(response?.resultMessage)
                else -> show(ResultData.error(AppException(response?.resultCode ?: -100, response?.resultMessage)))
            }
        }
        is ApiErrorResponse -> {
            L.e("出错数据", apiResponse.toString())
            show(ResultData.error(apiResponse.exception))
        }
        is ApiEmptyResponse -> Unit
    }
    // Reached after every response branch, carrying the transformed resultData or null when
    // nothing was transformed.
    show(
        ResultData.complete(response?.resultData as java.util.ArrayList<HomeKingKongModel>?)
    )
}
