/*
 * Runs one at-message detail request described by a RequestAction: it tries the action's cache
 * loader first, and otherwise calls the action's api, transforms the body and saves it through the
 * cache action. Every stage produces a ResultData that gets the same handling. SUCCESS calls
 * vm.onLoadSuccess, then onSuccess with the model, then pushes the model's online value to
 * vm.liveDataOnLine. ERROR calls vm.onLoadError and then onError with the same code and message. A
 * usable cached value ends execute early. Otherwise the start, response and complete stages are
 * handled in that order, so the callbacks can fire more than once in one execute.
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
import com.ralnenor.module_main.model.AtMessageDetailModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * onError receives an error code and message, and onSuccess receives the detail model. Each runs
 * after the matching vm callback.
 */
class AtDetailRequest(
    private val action: RequestAction<Any?>,
    private val vm: AtDetailVM,
    private val onError: (Int?, String?) -> Unit,
    private val onSuccess: (AtMessageDetailModel) -> Unit
) {
    suspend fun execute() {
        // Read into a local so that the null check holds for the invocation below.
        val mLoadCache = action.mLoadCache
        if (mLoadCache != null) {
            val source = mLoadCache()
            if (source != null) {
                // This expects the cached LiveData to already hold a value, because it is read
                // synchronously and never observed.
                val resultData = source.value!!.resultData
                // Wraps the cached data as a success with true as the second argument; the network
                // success path passes false there.
                val transform = Transformations.map(MutableLiveData(resultData)) { ResultData.success(it, true) }
                // When the mapped value is null, the cache is ignored and the request goes on to
                // the API call.
                if (transform.value != null) {
                    val transformValue = transform.value!!
                    if (transformValue.requestStatus == RequestStatus.SUCCESS) {
                        vm.onLoadSuccess()
                        val data = transformValue.data
                        if (data != null) {
                            // The cast throws ClassCastException if the cache holds data of any
                            // other type.
                            val typedData = data as AtMessageDetailModel
                            onSuccess.invoke(typedData)
                            vm.liveDataOnLine.value = typedData.online
                        }
                    } else if (transformValue.requestStatus == RequestStatus.ERROR) {
                        vm.onLoadError(transformValue.error?.errCode, transformValue.error?.errorMsg)
                        onError.invoke(transformValue.error?.errCode, transformValue.error?.errorMsg)
                    }
                    // A cached result ends the request without calling the API
                    return
                }
            }
        }

        // The start stage is handled before the API call, and ResultData.start decides which
        // callbacks, if any, run.
        val startResult = ResultData.start<AtMessageDetailModel>()
        if (startResult.requestStatus == RequestStatus.SUCCESS) {
            vm.onLoadSuccess()
            val data = startResult.data
            if (data != null) {
                onSuccess.invoke(data)
                vm.liveDataOnLine.value = data.online
            }
        } else if (startResult.requestStatus == RequestStatus.ERROR) {
            vm.onLoadError(startResult.error?.errCode, startResult.error?.errorMsg)
            onError.invoke(startResult.error?.errCode, startResult.error?.errorMsg)
        }

        // Anything thrown by the api is caught here and passed through ExceptionHandle, so it ends
        // up in a response and does not leave execute.
        val response: ApiResponse<*> = try {
            ApiResponse.create(action.api?.invoke())
        } catch (e: Throwable) {
            ApiResponse.create(ExceptionHandle.handleException(e))
        }

        // Stays null unless the response is a success, and is later passed to the complete stage.
        var appResult: AppResult<AtMessageDetailModel>? = null
        when (response) {
            is ApiSuccessResponse -> {
                // The cast is unchecked, so data of the wrong type only fails later, where a model
                // is used.
                val transformerResult = action.transformer?.invoke(response.body)
                @Suppress("UNCHECKED_CAST")
                val result = transformerResult as AppResult<AtMessageDetailModel>?
                appResult = result
                // The result is saved before its code is checked, so error results are cached too.
                // The save runs on the IO dispatcher, and execute waits for it to finish.
                val cacheAction = action.mSaveCache
                if (result != null && cacheAction != null) {
                    withContext(Dispatchers.IO) {
                        cacheAction(result)
                    }
                }

                val code = result?.code
                when {
                    // Any code other than 0, including the null code of a null result, takes the
                    // error path.
                    code == null || code != 0 -> {
                        val errCode: Int
                        val errMsg: String?
                        when (code) {
                            -1, 488888888 -> {
                                errCode = -1
                                errMsg = result?.resultMessage
                            }
                            else -> {
                                // For any other code the resultCode is used. For example, code 5
                                // with a null resultCode gives errCode -100.
                                errCode = result?.resultCode ?: -100
                                errMsg = result?.resultMessage
                            }
                        }
                        val errorResult = ResultData.error<AtMessageDetailModel>(AppException(errCode, errMsg))
                        if (errorResult.requestStatus == RequestStatus.SUCCESS) {
                            vm.onLoadSuccess()
                            val data = errorResult.data
                            if (data != null) {
                                onSuccess.invoke(data)
                                vm.liveDataOnLine.value = data.online
                            }
                        } else if (errorResult.requestStatus == RequestStatus.ERROR) {
                            vm.onLoadError(errorResult.error?.errCode, errorResult.error?.errorMsg)
                            onError.invoke(errorResult.error?.errCode, errorResult.error?.errorMsg)
                        }
                    }
                    else -> {
                        // result cannot be null here, because a null result gives a null code, and
                        // a null code takes the error branch above.
                        val successResult = ResultData.success<AtMessageDetailModel>(
                            result!!.resultData,
                            false,
                            result.msg
                        )
                        if (successResult.requestStatus == RequestStatus.SUCCESS) {
                            vm.onLoadSuccess()
                            val data = successResult.data
                            if (data != null) {
                                onSuccess.invoke(data)
                                vm.liveDataOnLine.value = data.online
                            }
                        } else if (successResult.requestStatus == RequestStatus.ERROR) {
                            vm.onLoadError(successResult.error?.errCode, successResult.error?.errorMsg)
                            onError.invoke(successResult.error?.errCode, successResult.error?.errorMsg)
                        }
                    }
                }
            }
            is ApiEmptyResponse -> {
            }
            is ApiErrorResponse -> {
                // Logs the raw error response, then handles its exception as an error result.
                L.e("出错数据", response.toString())
                val errorResult = ResultData.error<AtMessageDetailModel>(response.exception)
                if (errorResult.requestStatus == RequestStatus.SUCCESS) {
                    vm.onLoadSuccess()
                    val data = errorResult.data
                    if (data != null) {
                        onSuccess.invoke(data)
                        vm.liveDataOnLine.value = data.online
                    }
                } else if (errorResult.requestStatus == RequestStatus.ERROR) {
                    vm.onLoadError(errorResult.error?.errCode, errorResult.error?.errorMsg)
                    onError.invoke(errorResult.error?.errCode, errorResult.error?.errorMsg)
                }
            }
        }

        // The complete stage runs after every response type. It carries the success response's
        // resultData, or null after an empty or error response.
        val completeResult = ResultData.complete(appResult?.resultData)
        if (completeResult.requestStatus == RequestStatus.SUCCESS) {
            vm.onLoadSuccess()
            val data = completeResult.data
            if (data != null) {
                onSuccess.invoke(data)
                vm.liveDataOnLine.value = data.online
            }
        } else if (completeResult.requestStatus == RequestStatus.ERROR) {
            vm.onLoadError(completeResult.error?.errCode, completeResult.error?.errorMsg)
            onError.invoke(completeResult.error?.errCode, completeResult.error?.errorMsg)
        }
    }
}
