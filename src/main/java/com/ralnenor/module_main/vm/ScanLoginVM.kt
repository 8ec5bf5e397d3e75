/*
 * Runs a scan-login request for a key and reports the outcome only through two callbacks, not
 * through LiveData. The method sets up a RequestAction with the API call. In viewModelScope it
 * tries the action's cache loader first, emits a start status, performs the call, maps the
 * response to a ResultData, and finally emits a complete status. Every stage's ResultData passes
 * through the same status switch: SUCCESS calls onSuccess, ERROR calls onError with the error
 * message, and other statuses do nothing. Only api is set here, so the cache loader, cache saver
 * and transformer are whatever RequestAction provides.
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
import com.ralnenor.module_main.net.userApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * Keeps no state of its own; every result leaves through the callbacks passed to scanLogin.
 */
class ScanLoginVM(application: Application): BaseViewModel(application) {

    /**
     * onError receives a nullable message. Either callback can be reached from more than one
     * stage, because start, the response and complete are each sent through the same switch.
     */
    fun scanLogin(key:String, onSuccess:()->Unit, onError:(String?)->Unit){
        RequestAction<Any>().apply {
            // The second apply scopes the same RequestAction, so api, mLoadCache, mSaveCache and
            // transformer below all refer to it.
            api { userApiService().scanLogin(key) } }.apply {
            viewModelScope.launch {

                // If a cache loader exists and returns a holder, its resultData is wrapped as a
                // cached success (second argument true). When the mapped value is present it is
                // routed to the callbacks, and return@launch skips the network request. value!!
                // throws if the loaded holder's value is null.
                mLoadCache?.invoke()?.run {
                    val liveData = Transformations.map(MutableLiveData(value!!.resultData)) {
                        ResultData.success(it, true)
                    }
                    liveData.value?.run {

                        when(this.requestStatus){
                            RequestStatus.SUCCESS->{
                                onSuccess()
                            }
                            RequestStatus.ERROR->{
                                onError(this.error?.errorMsg)
                            }
                            else -> {}
                        }
                        return@launch
                    }
                }

                // The start status is dispatched like every other stage, before the request is
                // made.
                val rData = ResultData.start<Any?>()

                when(rData.requestStatus){
                    RequestStatus.SUCCESS->{
                        onSuccess()
                    }
                    RequestStatus.ERROR->{
                        onError(rData.error?.errorMsg)
                    }
                    else -> {}
                }


                // A throwing call is turned into a response through ExceptionHandle rather than
                // escaping the coroutine, so the flow still reaches the complete step.
                val response = try {
                    ApiResponse.create(api?.invoke())
                } catch (e: Throwable) {
                    ApiResponse.create(ExceptionHandle.handleException(e))
                }
                // Stays null for empty and error responses, so complete then carries null data.
                var createData: AppResult<Any>? = null



                when (response) {
                    is ApiSuccessResponse -> {
                        // A missing transformer, or one that returns null, leaves createData null.
                        // Its code is then null, which falls to the else branch. A non-null result
                        // is saved to the cache on the IO dispatcher before any callback runs.
                        createData = transformer?.invoke(response.body)
                        createData?.let { result ->
                            mSaveCache?.let { saveCache ->
                                withContext(Dispatchers.IO) { saveCache.invoke(result) }
                            }
                        }

                        // 0 is success; -1 and 488888888 are reported as code -1, anything else keeps its result code
                        when (createData?.code) {
                            0 -> {
                                // Network results are marked as not cached (false), unlike the
                                // cache path, and a null msg becomes an empty string.
                                ResultData.success(createData?.resultData, false, createData?.msg.orEmpty())
                                    .apply {
                                        when(this.requestStatus){
                                            RequestStatus.SUCCESS->{
                                                onSuccess()
                                            }
                                            RequestStatus.ERROR->{
                                                onError(this.error?.errorMsg)
                                            }
                                            else -> {}
                                        }
                                    }

                            }

                            -1, 488888888 -> {
                                ResultData.error<Any?>(
                                    AppException(
                                        -1,
                                        createData?.resultMessage
                                    )
                                ).apply {
                                    when(this.requestStatus){
                                        RequestStatus.SUCCESS->{
                                            onSuccess()
                                        }
                                        RequestStatus.ERROR->{
                                            onError(this.error?.errorMsg)
                                        }
                                        else -> {}
                                    }
                                }
                            }

                            else -> {
                                // Example: code 7 with resultCode 7 gives AppException(7,
                                // resultMessage), while a null resultCode gives -100. The -100
                                // case covers a null createData.
                                ResultData.error<Any?>(
                                    AppException(
                                        createData?.resultCode?: -100,
                                        createData?.resultMessage
                                    )
                                ).apply {
                                    when(this.requestStatus){
                                        RequestStatus.SUCCESS->{
                                            onSuccess()
                                        }
                                        RequestStatus.ERROR->{
                                            onError(this.error?.errorMsg)
                                        }
                                        else -> {}
                                    }
                                }
                            }
                        }
                    }

                    is ApiEmptyResponse -> {

                    }

                    is ApiErrorResponse -> {
                        L.e("出错数据", response.toString())
                        // The exception carried by the logged response becomes the error whose
                        // message reaches onError when the status is ERROR.
                        ResultData.error<Any?>(response.exception).apply {
                            when(this.requestStatus){
                                RequestStatus.SUCCESS->{
                                    onSuccess()
                                }
                                RequestStatus.ERROR->{
                                    onError(this.error?.errorMsg)
                                }
                                else -> {}
                            }
                        }

                    }
                }
                // Runs after every network outcome, including the empty response, which dispatches
                // nothing else. Its data is null unless the success branch produced createData.
                ResultData.complete(createData?.resultData).apply {
                    when(this.requestStatus){
                        RequestStatus.SUCCESS->{
                            onSuccess()
                        }
                        RequestStatus.ERROR->{
                            onError(this.error?.errorMsg)
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
