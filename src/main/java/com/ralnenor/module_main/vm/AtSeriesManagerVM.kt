/*
 * Fetches summary statistics for the series in GlobalData.atSeriesId and hands them to a callback.
 * getStatics wraps the service call in a RequestAction, and requestData runs it in viewModelScope:
 * a cache check that can end the request early, then a start state, then the network call. execute
 * turns the resulting ApiResponse into a final complete state. Every state is built as a
 * ResultData and dispatched the same way: non-null data goes to the callback on SUCCESS, and the
 * error message is toasted on ERROR.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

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
import com.ralnenor.module_main.model.AtManageSummary
import com.ralnenor.module_main.net.atMessageApiService
import com.ralnenor.module_main.utils.GlobalData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L

class AtSeriesManagerVM : ViewModel() {

    /**
     * The callback runs on the coroutine started in viewModelScope, so it is dropped if the
     * ViewModel is cleared before the response arrives.
     */
    fun getStatics(callback: (summary: AtManageSummary) -> Unit){
        val requestAction = RequestAction<AtManageSummary> {
            atMessageApiService().getAtSeriesStatics(GlobalData.atSeriesId)
        }

        requestAction.requestData(viewModelScope, onGetData = {
            callback(it)
        })
    }

    /**
     * The viewModelScope parameter shadows the ViewModel property of the same name, so the request
     * runs in whichever scope is passed in.
     */
    private fun <T>RequestAction<T>.requestData(viewModelScope: CoroutineScope, onGetData : (data: T) -> Unit){
        viewModelScope.launch {
            // A cached value, if present, is delivered instead of making the request
            mLoadCache?.invoke()?.let { cache ->
                val cached = Transformations.map(MutableLiveData(cache.value!!.resultData)) {
                    ResultData.success(it, true)
                }
                if (cached.value != null) {
                    cached.value!!.also {
                        if (it.requestStatus == RequestStatus.SUCCESS){
                            // When the data is null, return@also leaves the block without calling
                            // the callback or showing any toast.
                            onGetData(it.data?:return@also)
                        }else if (it.requestStatus == RequestStatus.ERROR){
                            toastShort(it.error?.errorMsg)
                        }
                    }
                    // Returning here skips both the start state and the network call.
                    return@launch
                }
            }

            // The start state goes through the same SUCCESS/ERROR dispatch as every later state.
            ResultData.start<T>().also {
                if (it.requestStatus == RequestStatus.SUCCESS){
                    onGetData(it.data?:return@also)
                }else if (it.requestStatus == RequestStatus.ERROR){
                    toastShort(it.error?.errorMsg)
                }
            }

            // Any Throwable from the api lambda is converted by ExceptionHandle into an
            // ApiResponse, so execute still runs and delivers a complete state.
            try {
                ApiResponse.create<T>(api?.invoke())
            }catch (e: Throwable){
                ApiResponse.create<T>(ExceptionHandle.handleException(e))
            }.execute(this@requestData, onGetData)
        }
    }

    private suspend fun <T>ApiResponse<T>.execute(requestAction: RequestAction<T>, onGetData : (data: T) -> Unit){
        val it = this
        val r: AppResult<T>? = when (it) {
            is ApiEmptyResponse -> {
                null
            }
            is ApiSuccessResponse -> {
                // If there is no transformer, result is null. Its code is then null, so the else
                // branch reports an AppException with code -100 and a null message.
                val result = requestAction.transformer?.invoke(it.body)
                if (result != null) {
                    // Saving runs on Dispatchers.IO and finishes before the code is checked, so
                    // error-coded results are cached as well.
                    requestAction.mSaveCache?.let { saveCache ->
                        withContext(Dispatchers.IO){
                            saveCache(result)
                        }
                    }
                }

                // The branch is chosen by code, but the error branches report resultCode and
                // resultMessage, while success uses msg.
                when(result?.code){
                    0 -> {
                        ResultData.success(result.resultData, false, result.msg).also {
                            if (it.requestStatus == RequestStatus.SUCCESS){
                                onGetData(it.data?:return@also)
                            }else if (it.requestStatus == RequestStatus.ERROR){
                                toastShort(it.error?.errorMsg)
                            }
                        }
                    }

                    // both codes are reported as -1
                    -1, 488888888 ->{
                        ResultData.error<T>(AppException(-1, result?.resultMessage)).also {
                            if (it.requestStatus == RequestStatus.SUCCESS){
                                onGetData(it.data?:return@also)
                            }else if (it.requestStatus == RequestStatus.ERROR){
                                toastShort(it.error?.errorMsg)
                            }
                        }
                    }

                    else ->{
                        // For example, a result whose resultCode is null is reported with -100.
                        ResultData.error<T>(AppException(result?.resultCode?:-100, result?.resultMessage)).also {
                            if (it.requestStatus == RequestStatus.SUCCESS){
                                onGetData(it.data?:return@also)
                            }else if (it.requestStatus == RequestStatus.ERROR){
                                toastShort(it.error?.errorMsg)
                            }
                        }
                    }
                }

                // The result is returned even for error codes, so complete still receives its
                // resultData.
                result
            }
            is ApiErrorResponse -> {
                // The raw response is logged before its exception is dispatched as an error state.
                L.e("出错数据", it.toString())
                ResultData.error<T>(it.exception).also {
                    if (it.requestStatus == RequestStatus.SUCCESS){
                        onGetData(it.data?:return@also)
                    }else if (it.requestStatus == RequestStatus.ERROR){
                        toastShort(it.error?.errorMsg)
                    }
                }

                // Empty and error responses both yield null, so the complete state carries null
                // data.
                null
            }
        }

        // The complete state is dispatched after each branch, including empty responses, which
        // produce no other state.
        ResultData.complete(r?.resultData).also {
            if (it.requestStatus == RequestStatus.SUCCESS){
                onGetData(it.data?:return@also)
            }else if (it.requestStatus == RequestStatus.ERROR){
                toastShort(it.error?.errorMsg)
            }
        }
    }
}
