/*
 * Fetches identity-verification info in a coroutine on the view model scope and reports it through
 * two callbacks. The RequestAction's api lambda calls the user API service. The local dispatch
 * function acts only on SUCCESS and ERROR states, passing them to onSuccess or onFail. A cache
 * loader, if set and yielding a mapped value, ends the request early. Otherwise the network
 * response is classified as empty, success or error, optionally saved, reported, and followed by a
 * complete state.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.ApiEmptyResponse
import com.ralnenor.lib_network.request.ApiErrorResponse
import com.ralnenor.lib_network.request.ApiResponse
import com.ralnenor.lib_network.request.ApiSuccessResponse
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.ExceptionHandle
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.module_main.model.IdIdentifyModel
import com.ralnenor.module_main.net.userApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

class IDIdentifiedVM(application: Application) : BaseViewModel(application) {

    fun getIdVerifyInfo(onSuccess: (IdIdentifyModel) -> Unit, onFail: (String) -> Unit) {
        val action = RequestAction<IdIdentifyModel>().apply {
            api {
                userApiService().getIdVerifyInfo()
            }
        }

        // Routes a request state to the success or failure callback
        fun dispatch(data: ResultData<IdIdentifyModel>) {
            if (data.requestStatus == RequestStatus.SUCCESS) {
                // onSuccess fires only when a success state carries non-null data.
                data.data?.let { onSuccess(it) }
            } else if (data.requestStatus == RequestStatus.ERROR) {
                onFail(data.error?.errorMsg ?: "获取认证信息失败")
            }
        }

        viewModelScope.launch {
            // Serve cached data first when a cache loader is set
            action.mLoadCache?.invoke()?.let { cache ->
                val mapped = Transformations.map(MutableLiveData(cache.value!!.resultData)) {
                    ResultData.success(it, true)
                }
                mapped.value?.let {
                    dispatch(it)
                    // Returning here skips the network call, so a cache hit sends no start or
                    // complete state.
                    return@launch
                }
            }

            dispatch(ResultData.start())

            val response = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                // Thrown exceptions are converted by ExceptionHandle and wrapped, so failures
                // reach the when below instead of escaping the coroutine.
                ApiResponse.create(ExceptionHandle.handleException(e))
            }

            val result = when (response) {
                is ApiEmptyResponse -> null
                is ApiSuccessResponse -> {
                    // With no transformer or a null result, nothing is saved and the else branch
                    // reports AppException(-100, null).
                    val result = action.transformer?.invoke(response.body)
                    if (result != null) {
                        action.mSaveCache?.let { save ->
                            withContext(Dispatchers.IO) {
                                save(result)
                            }
                        }
                    }
                    // Code 0 is success. Codes -1 and 488888888 are both reported as code -1. Any
                    // other code passes through as resultCode.
                    if (result != null && result.code == 0) {
                        dispatch(ResultData.success(result.resultData, false, result.msg))
                    } else if (result?.code == -1 || result?.code == 488888888) {
                        dispatch(ResultData.error(AppException(-1, result?.resultMessage)))
                    } else {
                        dispatch(
                            ResultData.error(
                                AppException(result?.resultCode ?: -100, result?.resultMessage)
                            )
                        )
                    }
                    result
                }
                is ApiErrorResponse -> {
                    L.e("出错数据", response.toString())
                    dispatch(ResultData.error(response.exception))
                    null
                }
            }

            // Empty, success and error responses all end here, with the result data or null.
            dispatch(ResultData.complete(result?.resultData))
        }
    }

}
