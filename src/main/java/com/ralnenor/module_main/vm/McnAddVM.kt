/*
 * Submits or edits an invite through the network service and reports the outcome through plain
 * callbacks rather than LiveData. Each method builds a RequestAction holding the API call,
 * launches a coroutine in viewModelScope and runs the same sequence: an optional cache read that
 * can end early, a start state, the call, an optional transform and cache write, then an error or
 * success state and a final complete state. Every state becomes a ResultData whose status is
 * checked the same way: SUCCESS calls onSuccess, ERROR calls onFail with the error message or a
 * fixed fallback, and any other status calls neither.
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

/**
 * Has no fields of its own, and each call creates its own RequestAction, so overlapping
 * submissions share no request state.
 */
class McnAddVM (application: Application) : BaseViewModel(application) {

    /**
     * Returns at once; the callbacks run later from the coroutine, once for each stage whose
     * ResultData status is SUCCESS or ERROR.
     */
    fun commit(inviteInfo: String, onSuccess: () -> Unit, onFail: (msg: String) -> Unit) {

        // Passed to onFail whenever the error carries no errorMsg.
        val msgFailed = "提交失败"
        val requestAction = RequestAction<McnStatusModel>()
        requestAction.api{
            // Only the API lambda is set here, so the cache load, transformer and cache save keep
            // whatever RequestAction provides by default.
            myApiService().inviteCommit(inviteInfo)
        }

        //进入加载状态
        viewModelScope.launch {
            //加载缓存
            if (requestAction.mLoadCache != null) {
                val resultSrc = requestAction.mLoadCache?.invoke()
                if (resultSrc != null) {
                    // A non-null mapped value counts as a cache hit: its status is dispatched and
                    // the coroutine returns, so no request is made and no complete state follows.
                    Transformations.map(MutableLiveData(resultSrc.value!!.resultData)) { ResultData.success(it, true) }.value?.let {
                        if (it.requestStatus == RequestStatus.SUCCESS) { onSuccess.invoke() }
                        else if (it.requestStatus == RequestStatus.ERROR) { onFail(it.error?.errorMsg ?: msgFailed) }
                        //结束状态:读取到缓存
                        return@launch
                    }
                }
            }
            //开始状态:开始请求
            ResultData.start<AppResult<McnStatusModel>>().let {
                if (it.requestStatus == RequestStatus.SUCCESS) { onSuccess.invoke() }
                else if (it.requestStatus == RequestStatus.ERROR) { onFail(it.error?.errorMsg ?: msgFailed) }
            }

            //执行请求
            val response = try {
                // Any Throwable from the api call, other than cancellation, becomes an ApiResponse
                // through ExceptionHandle, so a thrown failure ends in the ApiErrorResponse branch.
                ApiResponse.create(requestAction.api?.invoke())
            } catch (e: Throwable) {
                // Rethrowing cancellation lets a cleared ViewModel stop the coroutine instead of
                // turning that into an error response and an onFail call.
                if (e is CancellationException) throw e
                ApiResponse.create<AppResult<McnStatusModel>>(ExceptionHandle.handleException(e))
            }

            // Stays null on an empty or error response and when no transformer is set; in that
            // last case a success response later takes the error path with code -100.
            var result: AppResult<McnStatusModel>? = null
            //处理其结果
            when (response) {
                is ApiEmptyResponse -> { }
                is ApiSuccessResponse -> {
                    result = if (requestAction.transformer != null) {
                        requestAction.transformer?.invoke( response.body)
                    } else {
                        null
                    }
                    result?.let { resultNoNull ->
                        //写入缓存
                        requestAction.mSaveCache?.let {
                            // The save runs on the IO dispatcher, which keeps cache writing off
                            // the main thread that viewModelScope uses by default.
                            withContext(Dispatchers.IO) {
                                it.invoke(resultNoNull)
                            }
                        }
                    }
                }
                is ApiErrorResponse -> {
                    L.e("出错数据", response.toString())
                    // Thrown or transport failures are reported only here, because the later code
                    // check runs only for ApiSuccessResponse.
                    ResultData.error<AppResult<McnStatusModel>>(response.exception).let {
                        if (it.requestStatus == RequestStatus.SUCCESS) { onSuccess.invoke() }
                        else if (it.requestStatus == RequestStatus.ERROR) { onFail(it.error?.errorMsg ?: msgFailed) }
                    }
                }
            }

            //处理结果
            if (response is ApiSuccessResponse) {
                // Any code other than exactly 0, including a missing result or code, counts as a
                // failure.
                if (result?.code == null || result.code != 0) {
                    val code: Int
                    // Codes -1 and 488888888 both become -1. Any other code uses resultCode, or
                    // -100 when that is null. For example, a result with code 3, resultCode 3 and
                    // a message gives AppException(3, message), and a null result gives
                    // AppException(-100, null).
                    if (result?.code == -1 || result?.code == 488888888) {
                        code = -1
                    } else {
                        code = result?.resultCode ?: -100
                    }

                    ResultData.error<AppResult<McnStatusModel>>(AppException(code ,result?.resultMessage )).let {
                        if (it.requestStatus == RequestStatus.SUCCESS) { onSuccess.invoke() }
                        else if (it.requestStatus == RequestStatus.ERROR) { onFail(it.error?.errorMsg ?: msgFailed) }
                    }
                } else {
                    // Code 0 only: resultData and msg go into a success state that is not marked
                    // as coming from cache.
                    ResultData.success(result.resultData, false, result.msg).let {
                        if (it.requestStatus == RequestStatus.SUCCESS) { onSuccess.invoke() }
                        else if (it.requestStatus == RequestStatus.ERROR) { onFail(it.error?.errorMsg ?: msgFailed) }
                    }
                }
            }
            //结束状态
            ResultData.complete(result?.resultData).let {
                // Every path that reaches this point dispatches the complete state, even after an
                // earlier error, carrying resultData or null.
                if (it.requestStatus == RequestStatus.SUCCESS) { onSuccess.invoke() }
                else if (it.requestStatus == RequestStatus.ERROR) { onFail(it.error?.errorMsg ?: msgFailed) }
            }
        }
    }

    /**
     * Follows the same steps as commit but calls editInvite, so a change to the shared flow has to
     * be made in both methods.
     */
    fun editCommit(inviteInfo: String, onSuccess: () -> Unit, onFail: (msg: String) -> Unit) {

        val msgFailed = "提交失败"
        val requestAction = RequestAction<McnStatusModel>()
        requestAction.api{
            myApiService().editInvite(inviteInfo)
        }

        //进入加载状态
        viewModelScope.launch {
            //加载缓存
            if (requestAction.mLoadCache != null) {
                val resultSrc = requestAction.mLoadCache?.invoke()
                if (resultSrc != null) {
                    // A cache hit ends the coroutine here, as in commit, skipping the start state,
                    // the request and the complete state.
                    Transformations.map(MutableLiveData(resultSrc.value!!.resultData)) { ResultData.success(it, true) }.value?.let {
                        if (it.requestStatus == RequestStatus.SUCCESS) { onSuccess.invoke() }
                        else if (it.requestStatus == RequestStatus.ERROR) { onFail(it.error?.errorMsg ?: msgFailed) }
                        //结束状态:读取到缓存
                        return@launch
                    }
                }
            }
            //开始状态:开始请求
            ResultData.start<AppResult<McnStatusModel>>().let {
                if (it.requestStatus == RequestStatus.SUCCESS) { onSuccess.invoke() }
                else if (it.requestStatus == RequestStatus.ERROR) { onFail(it.error?.errorMsg ?: msgFailed) }
            }

            //执行请求
            val response = try {
                ApiResponse.create(requestAction.api?.invoke())
            } catch (e: Throwable) {
                // Cancellation is rethrown for the same reason as in commit; any other throwable
                // goes through ExceptionHandle into an error response.
                if (e is CancellationException) throw e
                ApiResponse.create<AppResult<McnStatusModel>>(ExceptionHandle.handleException(e))
            }

            // Stays null unless a success response passes through a transformer, as in commit.
            var result: AppResult<McnStatusModel>? = null
            //处理其结果
            when (response) {
                is ApiEmptyResponse -> { }
                is ApiSuccessResponse -> {
                    result = if (requestAction.transformer != null) {
                        requestAction.transformer?.invoke( response.body)
                    } else {
                        null
                    }
                    result?.let { resultNoNull ->
                        //写入缓存
                        requestAction.mSaveCache?.let {
                            // Cache writes go to the IO dispatcher here too.
                            withContext(Dispatchers.IO) {
                                it.invoke(resultNoNull)
                            }
                        }
                    }
                }
                is ApiErrorResponse -> {
                    L.e("出错数据", response.toString())
                    ResultData.error<AppResult<McnStatusModel>>(response.exception).let {
                        if (it.requestStatus == RequestStatus.SUCCESS) { onSuccess.invoke() }
                        else if (it.requestStatus == RequestStatus.ERROR) { onFail(it.error?.errorMsg ?: msgFailed) }
                    }
                }
            }

            //处理结果
            if (response is ApiSuccessResponse) {
                if (result?.code == null || result.code != 0) {
                    val code: Int
                    // Same mapping as commit: -1 and 488888888 become -1, otherwise resultCode,
                    // otherwise -100.
                    if (result?.code == -1 || result?.code == 488888888) {
                        code = -1
                    } else {
                        code = result?.resultCode ?: -100
                    }

                    ResultData.error<AppResult<McnStatusModel>>(AppException(code ,result?.resultMessage )).let {
                        if (it.requestStatus == RequestStatus.SUCCESS) { onSuccess.invoke() }
                        else if (it.requestStatus == RequestStatus.ERROR) { onFail(it.error?.errorMsg ?: msgFailed) }
                    }
                } else {
                    ResultData.success(result.resultData, false, result.msg).let {
                        if (it.requestStatus == RequestStatus.SUCCESS) { onSuccess.invoke() }
                        else if (it.requestStatus == RequestStatus.ERROR) { onFail(it.error?.errorMsg ?: msgFailed) }
                    }
                }
            }
            //结束状态
            ResultData.complete(result?.resultData).let {
                // The final complete state is dispatched on every path that did not return from
                // the cache.
                if (it.requestStatus == RequestStatus.SUCCESS) { onSuccess.invoke() }
                else if (it.requestStatus == RequestStatus.ERROR) { onFail(it.error?.errorMsg ?: msgFailed) }
            }
        }
    }
}
