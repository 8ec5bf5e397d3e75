/*
 * Loads the search-hot recommendation list and reports the outcome through two callbacks.
 * loadSearchHot wraps apiService().getSearchDetail() in a RequestAction and runs it in
 * viewModelScope. A cached value, if found, ends the work. Otherwise the call is wrapped in an
 * ApiResponse, the body is mapped through the action's transformer and optionally saved to cache,
 * and the result code becomes a ResultData. The start, response and complete states each go
 * through the same status check, which forwards SUCCESS to success and ERROR to error.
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
import com.ralnenor.module_main.model.SearchRecommendModel
import com.ralnenor.module_main.net.apiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

class TabVideoVM(application: Application) : BaseViewModel(application) {
    /**
     * success receives the list, with null data replaced by an empty list. error takes no
     * arguments, so exception details never reach the caller.
     */
    fun loadSearchHot(success: (List<SearchRecommendModel>) -> Unit, error : ()-> Unit) {
        val request = RequestAction<List<SearchRecommendModel>>()
            .api { apiService().getSearchDetail() }

        viewModelScope.launch {
            // A cached value, when present, is delivered instead of requesting the network
            val data: ResultData<List<SearchRecommendModel>>? =
                request.mLoadCache?.invoke()?.value?.let {
                    // The cached LiveData's current value is read directly; a LiveData holding no
                    // value yet yields no cached result.
                    ResultData.success(it.resultData, true)
                }
            if (data != null) {
                if(data.requestStatus == RequestStatus.SUCCESS){
                    success(data.data ?: emptyList())
                } else if(data.requestStatus == RequestStatus.ERROR){
                    error()
                }
                // Ending the coroutine here means no network request follows a cached delivery.
                return@launch
            }

            // Only SUCCESS or ERROR statuses reach a callback; any other status of the start state
            // is passed over silently.
            val startData: ResultData<List<SearchRecommendModel>> = ResultData.start()
            if(startData.requestStatus == RequestStatus.SUCCESS){
                success(startData.data ?: emptyList())
            } else if(startData.requestStatus == RequestStatus.ERROR){
                error()
            }

            val result: AppResult<List<SearchRecommendModel>>? = when (val response =
                try {
                    // Anything thrown by the call is turned into a response by ExceptionHandle
                    // rather than escaping the coroutine.
                    ApiResponse.create(request.api?.invoke())
                } catch (ex: Throwable) {
                    ApiResponse.create(ExceptionHandle.handleException(ex))
                }) {
                is ApiEmptyResponse -> null
                is ApiSuccessResponse -> {
                    // The save-cache hook runs only when both transformer and mSaveCache are set.
                    // It runs on Dispatchers.IO before the result code is inspected, so
                    // error-coded results are saved too.
                    val appResult = request.transformer?.invoke(response.body)?.apply {
                        request.mSaveCache?.let {
                            withContext(Dispatchers.IO) {
                                it(this@apply)
                            }
                        }
                    }
                    // Code 0 becomes success, not flagged as cached, and carries the message.
                    // Codes -1 and 488888888 both become an AppException with code -1. Any other
                    // code, or a null appResult, uses resultCode or -100; for a null appResult
                    // that gives AppException(-100, null).
                    val data: ResultData<List<SearchRecommendModel>> =
                        if (appResult?.code == 0) ResultData.success(appResult.resultData, false, appResult.msg)
                        else if (appResult?.code == -1 || appResult?.code == 488888888)
                            ResultData.error(
                                AppException(-1, appResult?.resultMessage)
                            )
                        else ResultData.error(
                            AppException(appResult?.resultCode ?: -100, appResult?.resultMessage)
                        )

                    if(data.requestStatus == RequestStatus.SUCCESS){
                        success(data.data ?: emptyList())
                    } else if(data.requestStatus == RequestStatus.ERROR){
                        error()
                    }
                    appResult
                }
                is ApiErrorResponse -> {
                    // The failed response is logged before its exception is reported.
                    L.e("出错数据", response.toString())
                    val data = ResultData.error<List<SearchRecommendModel>>(response.exception)
                    if(data.requestStatus == RequestStatus.SUCCESS){
                        success(data.data ?: emptyList())
                    } else if(data.requestStatus == RequestStatus.ERROR){
                        error()
                    }
                    // Returning null leaves the complete state without data.
                    null
                }
            }
            // The complete state carries resultData only after a success response; empty and error
            // responses give it null.
            val completeData = ResultData.complete(result?.resultData)

            if(completeData.requestStatus == RequestStatus.SUCCESS){
                success(completeData.data ?: emptyList())
            } else if(completeData.requestStatus == RequestStatus.ERROR){
                error()
            }
        }
    }
}
