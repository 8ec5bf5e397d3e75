/*
 * Loads a paged list of MCN message notices and submits invite decisions, both by running a
 * RequestAction through the same inline pipeline inside viewModelScope. Each pipeline first tries
 * the action's cache hook and stops there if that yields a value. Otherwise it dispatches a start
 * result, calls the API, turns thrown errors into an ApiResponse, maps the server code into a
 * ResultData, saves non-null transformed results through the cache hook on the IO dispatcher, and
 * ends with a complete result. load reports through the inherited onLoadListSuccess and
 * onLoadError, while dealInviteInfo reports through the caller's onSuccess and onFail lambdas.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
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
import com.ralnenor.module_main.model.MessageMcnModel
import com.ralnenor.module_main.net.ddSwApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

//消息相关接口 MCN展示类
class MessageMcnVM(application: Application) : BaseListViewModel<MessageMcnModel>(application) {
    /**
     * Requests one page using the inherited pageNumber and pageSize; params are not read.
     */
    override fun load(vararg params: Any?) {

        // Only the api block is set here, so mLoadCache, transformer and mSaveCache are whatever
        // RequestAction holds by default.
        val action = RequestAction<AppListResult<MessageMcnModel>>().apply {
            api {
                ddSwApiService().getNoticeAuth(pageNumber, pageSize)
            }
        }
        viewModelScope.launch {
            // The cached LiveData must already hold a value, or the !! throws
            // NullPointerException. A non-null mapped value is reported as a success marked as
            // coming from cache.
            action.mLoadCache?.invoke()?.let { liveData ->
                Transformations.map(MutableLiveData(liveData.value!!.resultData)) { ResultData.success(it, true) }.value?.let {
                    when (it.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            onLoadListSuccess(it.data?.returnData)
                        }
                        RequestStatus.ERROR -> {
                            onLoadError(it.error?.errCode, it.error?.errorMsg)
                        }
                        else -> {}
                    }
                    // Ends only this coroutine, so a cache hit skips the start dispatch, the
                    // network call and the complete step.
                    return@launch
                }
            }
            // Every ResultData in this method goes through the same dispatch: SUCCESS and ERROR
            // reach the list callbacks, and any other status is ignored.
            ResultData.start<AppListResult<MessageMcnModel>>().let {
                when (it.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        onLoadListSuccess(it.data?.returnData)
                    }
                    RequestStatus.ERROR -> {
                        onLoadError(it.error?.errCode, it.error?.errorMsg)
                    }
                    else -> {}
                }
            }
            // A Throwable from the api block is converted by ExceptionHandle into a response
            // instead of propagating, so the coroutine always reaches the complete step.
            val apiResponse = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            // The value is null for empty and error responses, and for a success response it is
            // the transformer output, which may itself be null.
            val mAppResult: AppResult<AppListResult<MessageMcnModel>>? = when (apiResponse) {
                is ApiEmptyResponse -> {
                    null

                }
                is ApiSuccessResponse -> {
                    // If no transformer is set, transformerResult is null. Every code check then
                    // fails, so the last branch builds AppException(-100, null).
                    val transformerResult = action.transformer?.invoke(apiResponse.body)
                    if (transformerResult != null) {
                        // withContext suspends until the cache write on the IO dispatcher
                        // finishes, so the callbacks below run after the save. Null results are
                        // never saved.
                        action.mSaveCache?.let {
                            withContext(Dispatchers.IO) {
                                it.invoke(transformerResult)
                            }
                        }
                    }
                    // code 0 is success, -1 and 488888888 map to error code -1
                    val codeResult: ResultData<AppListResult<MessageMcnModel>> =
                        if (transformerResult?.code == 0) {
                            ResultData.success(transformerResult.resultData, false, transformerResult.msg)
                        } else if (transformerResult?.code == -1 || transformerResult?.code == 488888888) {
                            ResultData.error(AppException(-1, transformerResult?.resultMessage))
                        } else {
                            // Any other code keeps the server's resultCode rather than code. For
                            // example, code 5 with resultCode 5 gives errCode 5, and a null
                            // resultCode falls back to -100.
                            ResultData.error(AppException(transformerResult?.resultCode ?: -100, transformerResult?.resultMessage))
                        }
                    when (codeResult.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            onLoadListSuccess(codeResult.data?.returnData)
                        }
                        RequestStatus.ERROR -> {
                            onLoadError(codeResult.error?.errCode, codeResult.error?.errorMsg)
                        }
                        else -> {}
                    }
                    // Returned so that the complete step can pass its resultData on.
                    transformerResult
                }

                is ApiErrorResponse -> {
                    // Logs the full error response before the exception is reported through
                    // onLoadError.
                    L.e("出错数据", apiResponse.toString())
                    ResultData.error<AppListResult<MessageMcnModel>>(apiResponse.exception).let {
                        when (it.requestStatus) {
                            RequestStatus.SUCCESS -> {
                                onLoadListSuccess(it.data?.returnData)
                            }
                            RequestStatus.ERROR -> {
                                onLoadError(it.error?.errCode, it.error?.errorMsg)
                            }
                            else -> {}
                        }
                    }
                    null
                }
            }
            // Runs after every non-cached path, carrying resultData only when the success branch
            // produced a transformed result and null otherwise.
            ResultData.complete(mAppResult?.resultData).let {
                when (it.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        onLoadListSuccess(it.data?.returnData)
                    }
                    RequestStatus.ERROR -> {
                        onLoadError(it.error?.errCode, it.error?.errorMsg)
                    }
                    else -> {}
                }
            }
        }
    }


    /**
     * 处理消息接口
     */
    fun dealInviteInfo(id: Int, status: Int, onSuccess: (() -> Unit), onFail: ((String) -> Unit)) {
        // Uses the same pipeline as load but with an untyped body, so only the status of each
        // ResultData matters here, not its data.
        val action = RequestAction<Any>().apply {
            api {
                ddSwApiService().dealInviteInfo(id, status)
            }
        }

        viewModelScope.launch {
            // As in load, a cache hit reports success or failure from the cached value and then
            // stops before any request is made.
            action.mLoadCache?.invoke()?.let { liveData ->
                Transformations.map(MutableLiveData(liveData.value!!.resultData)) { ResultData.success(it, true) }.value?.let {
                    when (it.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            onSuccess.invoke()
                        }
                        RequestStatus.ERROR -> {
                            // When the error has no message, the fixed fallback text is passed to
                            // onFail.
                            onFail(it.error?.errorMsg ?: "请求失败")
                        }
                        else -> {}
                    }
                    return@launch
                }
            }
            // The start result is dispatched before the request, so onSuccess or onFail may fire
            // here depending on its status.
            ResultData.start<Any>().let {
                when (it.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        onSuccess.invoke()
                    }
                    RequestStatus.ERROR -> {
                        onFail(it.error?.errorMsg ?: "请求失败")
                    }
                    else -> {}
                }
            }
            val apiResponse = try {
                // A thrown exception is converted into an error response, so the caller hears
                // about it through onFail rather than through a crash.
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            val mAppResult: AppResult<Any>? = when (apiResponse) {
                is ApiEmptyResponse -> {
                    null

                }
                is ApiSuccessResponse -> {
                    // The transformer output decides the outcome. If it is null, the flow ends in
                    // the else branch with errCode -100 and onFail receives the fallback text.
                    val transformerResult = action.transformer?.invoke(apiResponse.body)
                    if (transformerResult != null) {
                        // Only non-null results are saved, and the callbacks wait until the IO
                        // write completes.
                        action.mSaveCache?.let {
                            withContext(Dispatchers.IO) {
                                it.invoke(transformerResult)
                            }
                        }
                    }
                    // code 0 is success, -1 and 488888888 map to error code -1
                    val codeResult: ResultData<Any> =
                        if (transformerResult?.code == 0) {
                            ResultData.success(transformerResult.resultData, false, transformerResult.msg)
                        } else if (transformerResult?.code == -1 || transformerResult?.code == 488888888) {
                            ResultData.error(AppException(-1, transformerResult?.resultMessage))
                        } else {
                            // Codes other than 0, -1 and 488888888 report the server's resultCode,
                            // or -100 when it is absent.
                            ResultData.error(AppException(transformerResult?.resultCode ?: -100, transformerResult?.resultMessage))
                        }
                    when (codeResult.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            onSuccess.invoke()
                        }
                        RequestStatus.ERROR -> {
                            onFail(codeResult.error?.errorMsg ?: "请求失败")
                        }
                        else -> {}
                    }
                    // Passed on so that the complete step can forward its resultData.
                    transformerResult
                }

                is ApiErrorResponse -> {
                    // The error response is logged and then converted into an error ResultData for
                    // onFail.
                    L.e("出错数据", apiResponse.toString())
                    ResultData.error<Any>(apiResponse.exception).let {
                        when (it.requestStatus) {
                            RequestStatus.SUCCESS -> {
                                onSuccess.invoke()
                            }
                            RequestStatus.ERROR -> {
                                onFail(it.error?.errorMsg ?: "请求失败")
                            }
                            else -> {}
                        }
                    }
                    null
                }
            }
            // The final complete result is dispatched through the same callbacks, so one call can
            // reach the lambdas more than once.
            ResultData.complete(mAppResult?.resultData).let {
                when (it.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        onSuccess.invoke()

                    }
                    RequestStatus.ERROR -> {
                        onFail(it.error?.errorMsg ?: "请求失败")
                    }
                    else -> {}
                }
            }
        }

    }
}
