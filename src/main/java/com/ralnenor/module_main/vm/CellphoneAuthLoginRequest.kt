/*
 * Runs the request described by a RequestAction for LoginViewModel and turns its outcome into
 * onSuccess or onFail callbacks. A non-null cached value is reported first as a cache success, and
 * the network call is then skipped. Otherwise the api result, or any exception it throws, is
 * wrapped in an ApiResponse. The result is transformed, saved through mSaveCache on the IO
 * dispatcher, and reported as success or error, followed by a complete state. reportState acts
 * only on SUCCESS, which fetches user info with the data cast to LoginResult, and on ERROR, which
 * calls onFail.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.ralnenor.lib_base.utils.logError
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
import com.ralnenor.module_main.model.LoginResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

internal suspend fun LoginViewModel.cellphoneAuthLoginRequest(
    action: RequestAction<Any?>,
    onSuccess: () -> Unit,
    onFail: (msg: String) -> Unit
) {
    fun reportState(data: ResultData<Any?>) {
        if (data.requestStatus == RequestStatus.SUCCESS) {
            logError("requestStatus getUserInfo")
            getUserInfo(
                loginResult = data.data as LoginResult?,
                onSuccess =onSuccess,
                onFail =onFail
            )
        } else if (data.requestStatus == RequestStatus.ERROR) {
            // A fixed default text is used when the error carries no message.
            onFail(data.error?.errorMsg ?: "登录失败")
        }
    }

    // Returns true when the cached value was reported and the request can stop here.
    fun loadLocal(value: AppResult<*>): Boolean {
        val res = MutableLiveData(value.resultData)
        // The lambda wraps the cached resultData in a success flagged isCache; true is returned
        // only when the mapped LiveData already holds a non-null value.
        Transformations.map(res) {
            ResultData.success(
                it, isCache = true
            )
        }.also {
            it.value?.let { v ->
                reportState(v)
                return true
            }
        }
        return false
    }

    var appResult: AppResult<*>? = null
    val loadCache = action.mLoadCache
    if (loadCache != null) {
        val load = loadCache.invoke()
        // If the cache loader returns null, or loadLocal reports nothing, execution continues to
        // the network call.
        if (load != null) {
            val result = load.value!! as AppResult<*>
            if (loadLocal(result)) {
                return
            }
        }
    }
    // reportState takes no action on this start state unless its status is SUCCESS or ERROR.
    reportState(ResultData.start())
    val response = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        // Exceptions from the api are converted by ExceptionHandle, so failures arrive as an
        // ApiResponse instead of propagating.
        ApiResponse.create<AppResult<Any>>(ExceptionHandle.handleException(e))
    }
    when (response) {
        is ApiEmptyResponse -> {
            appResult = null
        }
        is ApiSuccessResponse<*> -> {
            // Without a transformer, appResult stays null, so the error branch builds
            // AppException(-100, null) and onFail receives the default text.
            appResult = action.transformer?.invoke(response.body as AppResult<Any?>)
            val result = appResult
            if (result != null) {
                action.mSaveCache?.let {
                    withContext(Dispatchers.IO) {
                        it(result)
                    }
                }
            }
            // Only code 0 counts as success.
            if (appResult != null && appResult!!.code == 0) {
                reportState(
                    ResultData.success(
                        appResult!!.resultData, false, appResult!!.msg
                    )
                )
            } else {
                val msg = appResult?.resultMessage
                reportState(
                    if (appResult?.code == -1) {
                        ResultData.error(AppException(-1, msg))
                    } else if (appResult?.code == 488888888) {
                        ResultData.error(AppException(-1, msg))
                    } else {
                        ResultData.error(
                            AppException(
                                appResult?.resultCode ?: -100, appResult?.resultMessage
                            )
                        )
                    }
                )
            }
        }
        is ApiErrorResponse -> {
            L.e("出错数据", response.toString())
            reportState(ResultData.error(response.exception))
            appResult = null
        }
    }
    // Complete is sent after every response branch, with null data when appResult is null.
    reportState(ResultData.complete(appResult?.resultData))
}
