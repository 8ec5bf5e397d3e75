/*
 * Loads the invite detail and reports it through two callbacks instead of LiveData. It builds a
 * RequestAction around the API call, then runs a coroutine in viewModelScope. That coroutine
 * serves cached data if the action has any; otherwise it calls the API and turns the response into
 * ResultData values. Each value passes through dispatch, which calls onSuccess or onFail only for
 * SUCCESS or ERROR statuses.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.viewmodel.BaseViewModel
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
import com.ralnenor.module_main.model.McnStatusModel
import com.ralnenor.module_main.net.myApiService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

class McnCheckVM(application: Application) : BaseViewModel(application) {
    /**
     * The start and complete values are dispatched too, but they invoke a callback only if their
     * status is SUCCESS or ERROR.
     */
    fun getInviteDetail(onSuccess:(McnStatusModel)->Unit,onFail:(String)->Unit){
        val action = RequestAction<McnStatusModel>()
        action.api { myApiService().getInviteDetail() }
        viewModelScope.launch {
            // Cached data, if any, is delivered instead of a request
            val loadCache = action.mLoadCache
            if (loadCache != null) {
                val cache = loadCache.invoke()
                if (cache != null) {
                    // Wraps the cached resultData as a success flagged true. If the wrapped value
                    // is present, it is delivered and the network call is skipped.
                    val cacheData = Transformations.map(MutableLiveData(cache.value!!.resultData)) {
                        ResultData.success(it, true)
                    }
                    if (cacheData.value != null) {
                        cacheData.value!!.dispatch(onSuccess, onFail)
                        return@launch
                    }
                }
            }
            // A start value is dispatched before the request.
            ResultData.start<McnStatusModel>().dispatch(onSuccess, onFail)
            val response = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                // Any throw from the API call other than cancellation becomes an error response, so
                // failures reach onFail and do not escape the coroutine.
                if (e is CancellationException) throw e
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            // This stays null unless the success branch sets it, so the final complete value may
            // carry null data.
            var result: AppResult<McnStatusModel>? = null
            when (response) {
                is ApiEmptyResponse -> Unit
                is ApiSuccessResponse -> {
                    // This is null when the action has no transformer, and that case falls to the
                    // else branch with code -100.
                    val successResult = action.transformer?.invoke(response.body)
                    if (successResult != null) {
                        // Only a non-null result is saved, on the IO dispatcher. The coroutine
                        // waits for the save before any callback runs.
                        action.mSaveCache?.let { saveCache ->
                            withContext(Dispatchers.IO) { saveCache.invoke(successResult) }
                        }
                    }
                    result = successResult
                    // For example, code 0 calls onSuccess with resultData. Code -1, or the other
                    // code listed, calls onFail with resultMessage. Code 5 calls onFail through an
                    // AppException carrying resultCode, or -100 when resultCode is null.
                    when {
                        successResult != null && successResult.code == 0 ->
                            ResultData.success(successResult.resultData, false, successResult.msg)
                                .dispatch(onSuccess, onFail)
                        successResult?.code == -1 || successResult?.code == 488888888 ->
                            ResultData.error<McnStatusModel>(AppException(-1, successResult?.resultMessage))
                                .dispatch(onSuccess, onFail)
                        else ->
                            ResultData.error<McnStatusModel>(
                                AppException(successResult?.resultCode ?: -100, successResult?.resultMessage)
                            ).dispatch(onSuccess, onFail)
                    }
                }
                is ApiErrorResponse -> {
                    L.e("出错数据", response.toString())
                    ResultData.error<McnStatusModel>(response.exception).dispatch(onSuccess, onFail)
                }
            }
            // Complete is dispatched after every response kind, including an empty one that
            // produced no callback.
            ResultData.complete(result?.resultData).dispatch(onSuccess, onFail)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> ResultData<T>.dispatch(onSuccess: (T) -> Unit, onFail: (String) -> Unit) {
        // The data cast is unchecked. onFail receives the exception's errorMsg, or the fixed
        // fallback text when there is none.
        if (requestStatus == RequestStatus.SUCCESS) {
            onSuccess.invoke(data as T)
        } else if (requestStatus == RequestStatus.ERROR) {
            onFail.invoke(error?.errorMsg ?: "获取信息失败")
        }
    }
}
