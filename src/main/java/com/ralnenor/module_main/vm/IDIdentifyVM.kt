/*
 * Sends an ID verification request or fetches the user's current verification state, and reports
 * each outcome to caller-supplied success and failure callbacks rather than exposing LiveData.
 * Both methods wrap a userApiService call in a RequestAction and run the same coroutine sequence
 * on viewModelScope. That sequence is an optional cache lookup, a start status, the network call,
 * transformation and caching of the body, a check of the result code, and a final complete status.
 * At each stage the requestStatus of a ResultData decides whether onSuccess or onFail runs, so one
 * request can trigger more than one callback.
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
import com.ralnenor.module_main.model.IdIdentifyModel
import com.ralnenor.module_main.net.userApiService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L

/**
 * Both requests are launched in viewModelScope, so pending requests are cancelled when this view
 * model is cleared.
 */
class IDIdentifyVM(application: Application) : BaseViewModel(application) {

    //身份证认证
    fun verifyIDIdentify(
        number: String,
        name: String,
        onSuccess: () -> Unit,
        onFail: (error: String) -> Unit
    ) {
        // The type argument Any lets the verification response pass through untyped. Only the api
        // lambda is set here, so mLoadCache, transformer and mSaveCache keep whatever defaults
        // RequestAction gives them.
        val requestAction = RequestAction<Any>()
        requestAction.api { userApiService().verifyIDIdentify(number, name) }
        viewModelScope.launch {
            // When a cache loader is present, its LiveData value is mapped into a cached success
            // result. The loader's value must be non-null, or the !! throws inside the coroutine.
            requestAction.mLoadCache?.invoke()?.let { loadCache ->
                val cacheLiveData = Transformations.map(MutableLiveData(loadCache.value!!.resultData)) {
                    ResultData.success(it, true)
                }
                // Only a cached value that is already available ends the request here
                if (cacheLiveData.value != null) {
                    // A cached SUCCESS or ERROR status is reported and the coroutine returns, so
                    // no network call is made in that case.
                    val cacheData = cacheLiveData.value!!
                    if (cacheData.requestStatus == RequestStatus.SUCCESS) {
                        onSuccess()
                    } else if (cacheData.requestStatus == RequestStatus.ERROR) {
                        onFail(cacheData.error?.errorMsg ?: "认证失败")
                    }
                    return@launch
                }
            }
            // The start status is checked like every later stage, so if ResultData.start carries
            // SUCCESS or ERROR, a callback fires before the request is sent.
            val resultStart = ResultData.start<Any>()
            if (resultStart.requestStatus == RequestStatus.SUCCESS) {
                onSuccess()
            } else if (resultStart.requestStatus == RequestStatus.ERROR) {
                onFail(resultStart.error?.errorMsg ?: "认证失败")
            }
            // Any throwable from the api call is passed to ExceptionHandle, and the outcome is
            // wrapped by ApiResponse.create, so the code below only branches on the three response
            // types.
            val apiResponse = try {
                ApiResponse.create(requestAction.api?.invoke())
            } catch (throwable: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(throwable))
            }
            val result: AppResult<Any>? = when (apiResponse) {
                is ApiSuccessResponse -> requestAction.transformer?.invoke(apiResponse.body)?.also {
                    if (it != null) {
                        requestAction.mSaveCache?.let { saveCache ->
                            withContext(Dispatchers.IO) {
                                saveCache(it)
                            }
                        }
                    }
                }

                is ApiEmptyResponse -> null
                is ApiErrorResponse -> {
                    // Error responses are logged and reported through the status of
                    // ResultData.error. Result becomes null and, since the response is not a
                    // success, the code check below is skipped.
                    L.e("出错数据", apiResponse.toString())
                    val resultData = ResultData.error<Any>(apiResponse.exception)
                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        onSuccess()
                    } else if (resultData.requestStatus == RequestStatus.ERROR) {
                        onFail(resultData.error?.errorMsg ?: "认证失败")
                    }
                    null
                }
            }
            // The result code is only examined for successful responses; error and empty responses
            // go straight to the complete stage.
            if (apiResponse is ApiSuccessResponse) {
                // A null result makes result?.code null, which matches none of 0, -1 or 488888888
                // and falls to the else branch.
                when (result?.code) {
                    0 -> {
                        // Code 0 builds a non-cached success from the body's resultData and msg.
                        // Result is non-null here, because a null code cannot match 0.
                        val resultSucc = ResultData.success<Any>(
                            result!!.resultData, false, msg = result.msg
                        )
                        if (resultSucc.requestStatus == RequestStatus.SUCCESS) {
                            onSuccess()
                        } else if (resultSucc.requestStatus == RequestStatus.ERROR) {
                            onFail(resultSucc.error?.errorMsg ?: "认证失败")
                        }
                    }

                    -1, 488888888 -> {
                        // Codes -1 and 488888888 are both reported with errCode -1 and the
                        // server's resultMessage, so the caller cannot tell them apart.
                        val resultError: ResultData<Any?> = ResultData.error(
                            error = AppException(
                                errCode = -1, error = result?.resultMessage
                            )
                        )
                        if (resultError.requestStatus == RequestStatus.SUCCESS) {
                            onSuccess()
                        } else if (resultError.requestStatus == RequestStatus.ERROR) {
                            onFail(resultError.error?.errorMsg ?: "认证失败")
                        }
                    }

                    else -> {
                        // Any other code keeps the server's resultCode. For example, a null result
                        // or null resultCode gives errCode -100, and onFail receives "认证失败" if
                        // errorMsg comes back null.
                        val resultError: ResultData<Any?> = ResultData.error(
                            error = AppException(
                                errCode = result?.resultCode ?: -100, error = result?.resultMessage
                            )
                        )
                        if (resultError.requestStatus == RequestStatus.SUCCESS) {
                            onSuccess()
                        } else if (resultError.requestStatus == RequestStatus.ERROR) {
                            onFail(resultError.error?.errorMsg ?: "认证失败")
                        }
                    }
                }
            }
            // The complete stage runs on every path that gets this far, including after an error
            // was already reported. The callbacks may therefore be called again, depending on the
            // status ResultData.complete sets.
            val resultComplete = ResultData.complete<Any?>(result?.resultData)
            if (resultComplete.requestStatus == RequestStatus.SUCCESS) {
                onSuccess()
            } else if (resultComplete.requestStatus == RequestStatus.ERROR) {
                onFail(resultComplete.error?.errorMsg ?: "认证失败")
            }
        }
    }

    //获取用户当前是否已认证
    fun getIdVerifyInfo(
        onSuccess: (model: IdIdentifyModel) -> Unit,
        onFail: (error: String) -> Unit
    ) {
        // Follows the same sequence as verifyIDIdentify, typed to IdIdentifyModel so that
        // onSuccess receives the model.
        val requestAction = RequestAction<IdIdentifyModel>()
        requestAction.api { userApiService().getIdVerifyInfo() }
        viewModelScope.launch {
            requestAction.mLoadCache?.invoke()?.let { loadCache ->
                val cacheLiveData = Transformations.map(MutableLiveData(loadCache.value!!.resultData)) {
                    ResultData.success(it, true)
                }
                // Only a cached value that is already available ends the request here
                if (cacheLiveData.value != null) {
                    val cacheData = cacheLiveData.value!!
                    if (cacheData.requestStatus == RequestStatus.SUCCESS) {
                        // onSuccess needs a non-null model, so a cached success whose data is null
                        // calls neither callback.
                        cacheData.data?.let { onSuccess(it) }
                    } else if (cacheData.requestStatus == RequestStatus.ERROR) {
                        onFail(cacheData.error?.errorMsg ?: "获取认证信息失败")
                    }
                    return@launch
                }
            }
            val resultStart = ResultData.start<IdIdentifyModel>()
            if (resultStart.requestStatus == RequestStatus.SUCCESS) {
                // The same null guard applies at the start stage, so a SUCCESS start status
                // without data produces no callback.
                resultStart.data?.let { onSuccess(it) }
            } else if (resultStart.requestStatus == RequestStatus.ERROR) {
                onFail(resultStart.error?.errorMsg ?: "获取认证信息失败")
            }
            val apiResponse = try {
                ApiResponse.create(requestAction.api?.invoke())
            } catch (throwable: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(throwable))
            }
            // The transformer decides the result. Without one, every success response ends in the
            // else branch of the code check with errCode -100.
            val result: AppResult<IdIdentifyModel>? = when (apiResponse) {
                is ApiSuccessResponse -> requestAction.transformer?.invoke(apiResponse.body)?.also {
                    if (it != null) {
                        requestAction.mSaveCache?.let { saveCache ->
                            withContext(Dispatchers.IO) {
                                saveCache(it)
                            }
                        }
                    }
                }

                is ApiEmptyResponse -> null
                is ApiErrorResponse -> {
                    L.e("出错数据", apiResponse.toString())
                    // The with block lets the error result's requestStatus, data and error be read
                    // directly; the checks match the explicit ones in verifyIDIdentify.
                    with(ResultData.error<IdIdentifyModel>(apiResponse.exception)) {
                        if (requestStatus == RequestStatus.SUCCESS) {
                            this.data?.let { onSuccess(it) }
                        } else if (requestStatus == RequestStatus.ERROR) {
                            onFail(error?.errorMsg ?: "获取认证信息失败")
                        }
                    }
                    null
                }
            }
            if (apiResponse is ApiSuccessResponse) {
                when (result?.code) {
                    0 -> {
                        val resultSucc = ResultData.success<IdIdentifyModel>(
                            result!!.resultData, false, msg = result.msg
                        )
                        if (resultSucc.requestStatus == RequestStatus.SUCCESS) {
                            resultSucc.data?.let { onSuccess(it) }
                        } else if (resultSucc.requestStatus == RequestStatus.ERROR) {
                            onFail(resultSucc.error?.errorMsg ?: "获取认证信息失败")
                        }
                    }

                    -1, 488888888 -> {
                        // Codes -1 and 488888888 map to errCode -1 as in verifyIDIdentify, with
                        // "获取认证信息失败" as the fallback message.
                        val resultError: ResultData<IdIdentifyModel?> = ResultData.error(
                            error = AppException(
                                errCode = -1, error = result?.resultMessage
                            )
                        )
                        if (resultError.requestStatus == RequestStatus.SUCCESS) {
                            resultError.data?.let { onSuccess(it) }
                        } else if (resultError.requestStatus == RequestStatus.ERROR) {
                            onFail(resultError.error?.errorMsg ?: "获取认证信息失败")
                        }
                    }

                    else -> {
                        val resultError: ResultData<IdIdentifyModel?> = ResultData.error(
                            error = AppException(
                                errCode = result?.resultCode ?: -100, error = result?.resultMessage
                            )
                        )
                        if (resultError.requestStatus == RequestStatus.SUCCESS) {
                            resultError.data?.let { onSuccess(it) }
                        } else if (resultError.requestStatus == RequestStatus.ERROR) {
                            onFail(resultError.error?.errorMsg ?: "获取认证信息失败")
                        }
                    }
                }
            }
            // The type is inferred from result?.resultData. A null result gives a complete status
            // with null data, and because onSuccess is guarded by let, no success callback fires
            // for it.
            val resultComplete = ResultData.complete(result?.resultData)
            if (resultComplete.requestStatus == RequestStatus.SUCCESS) {
                resultComplete.data?.let { onSuccess(it) }
            } else if (resultComplete.requestStatus == RequestStatus.ERROR) {
                onFail(resultComplete.error?.errorMsg ?: "获取认证信息失败")
            }
        }
    }
}
