/*
 * Runs a password login described by a RequestAction and reports the outcome to the view model,
 * either through getUserInfo or by posting a (false, message) pair to passwordLoginLiveData. A
 * value returned by mLoadCache is handled first as a cached success, and the function then returns
 * without calling the network. Otherwise the api lambda's response is sorted into empty, success
 * or error. On success the transformed AppResult is saved through mSaveCache and its code picks
 * success or error. A final complete-stage ResultData, built from the same data, goes through the
 * same success and error handling.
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
import com.ralnenor.module_main.model.LoginResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * Runs the password login request and posts each stage of it to passwordLoginLiveData.
 */
@Suppress("INACCESSIBLE_TYPE", "UNCHECKED_CAST", "LocalVariableName", "unused", "PrivatePropertyName", "NAME_SHADOWING")
internal suspend fun passwordLoginRequest(viewModel: LoginViewModel, action: RequestAction<Any?>) {
    val CacheResult = action.mLoadCache?.invoke()
    // The loaded value's resultData is wrapped as a success with the second flag set to true.
    val cacheResult =
        CacheResult?.let {
            Transformations.map(MutableLiveData(it.value!!.resultData),
                { data -> ResultData.success(data, true) })
        }
    var dbValue = cacheResult?.value
    val isCached = dbValue != null
    // With no cache, a start-stage ResultData is used so the when below always has a status to
    // check.
    if (dbValue == null) dbValue = ResultData.start<Any>()
    when {
        dbValue.requestStatus == RequestStatus.SUCCESS ->
            viewModel.getUserInfo(dbValue.data as LoginResult, viewModel.passwordLoginLiveData)
        dbValue.requestStatus == RequestStatus.ERROR -> {
            viewModel.checkErrorCode(dbValue.error)
            viewModel.passwordLoginLiveData.postValue(false to (dbValue.error?.errorMsg ?: "登录失败"))
        }
    }
    // A cached value ends the request without calling the API
    if (isCached) return

    val response =
        try {
            // A thrown exception is turned into an error object by ExceptionHandle, so both
            // branches build an ApiResponse.
            ApiResponse.create(action.api?.invoke())
        } catch (e: Throwable) {
            ApiResponse.create(ExceptionHandle.handleException(e))
        }
    var appResult: AppResult<Any?>? = null
    val result =
        when (response) {
            is ApiEmptyResponse -> {
                null
            }
            is ApiSuccessResponse -> {
                val data = action.transformer?.invoke(response.body) as AppResult<Any?>?
                appResult = data
                data?.apply {
                    // The cache is written on the IO dispatcher before the code is checked, so
                    // results with error codes are saved as well.
                    action.mSaveCache?.let { withContext(Dispatchers.IO) { it(data) } }
                }
                // Code 0 is a success, and -1 or 488888888 become an error with code -1. Any other
                // code, or null data, uses resultCode or falls back to -100. For example, code 5
                // with resultCode 12 gives AppException(12, message).
                if (data?.code == 0) ResultData.success(data.resultData, false, data.msg)
                else if (data?.code == -1 || data?.code == 488888888) ResultData.error(AppException(-1,
                    data?.resultMessage))
                else ResultData.error(AppException(data?.resultCode ?: -100, data?.resultMessage))
            }
            is ApiErrorResponse -> {
                L.e("出错数据", response.toString())
                ResultData.error(response.exception)
            }
        }
    // An empty response leaves result null, so nothing is reported here.
    if (result != null) when {
        result.requestStatus == RequestStatus.SUCCESS ->
            viewModel.getUserInfo(result.data as LoginResult, viewModel.passwordLoginLiveData)
        result.requestStatus == RequestStatus.ERROR -> {
            viewModel.checkErrorCode(result.error)
            viewModel.passwordLoginLiveData.postValue(false to (result.error?.errorMsg ?: "登录失败"))
        }
    }
    // appResult stays null unless the response was a success, so the complete stage then carries
    // null data.
    ResultData.complete(appResult?.resultData).let {
        if (it.requestStatus == RequestStatus.SUCCESS)
            viewModel.getUserInfo(it.data as LoginResult, viewModel.passwordLoginLiveData)
        if (it.requestStatus == RequestStatus.ERROR) {
            viewModel.checkErrorCode(it.error)
            viewModel.passwordLoginLiveData.postValue(false to (it.error?.errorMsg ?: "登录失败"))
        }
    }
}
