/*
 * Runs one request described by a RequestAction. If mLoadCache gives a value, that value is
 * dispatched as a cached success and no network call is made. Otherwise start, then a success or
 * error result, then complete statuses are dispatched in that order. dispatch calls the success
 * callback only for SUCCESS and shows a toast with the error message for ERROR.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.lib_network.request.ApiErrorResponse
import com.ralnenor.lib_network.request.ApiResponse
import com.ralnenor.lib_network.request.ApiSuccessResponse
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.ExceptionHandle
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L

private suspend inline fun <T : Any> RequestAction<T>.simpleRequestData(
    crossinline success: () -> Unit
) {
    // 读取缓存数据
    val cacheData = mLoadCache?.invoke()?.let {
        // The cached LiveData must already hold a value, or the !! throws.
        MutableLiveData(ResultData.success(it.value!!.resultData, true))
    }
    if (cacheData?.value != null) {
        cacheData.value?.let {
            it.dispatch {
                success()
            }
            // Returning here skips the network call and the complete dispatch.
            return
        }
    }
    // The start status is neither SUCCESS nor ERROR, so this dispatch does nothing visible.
    ResultData.start<T>().dispatch { success() }
    //发起网络请求
    var result: AppResult<T>? = null

// 统一处理网络异常
    val apiResponse = try {
        var response = ApiResponse.create<AppResult<T>>(api?.invoke())
        response
    } catch (throwable: Throwable) {
        // Any thrown exception is turned into an error response instead of escaping the coroutine.
        ApiResponse.create<AppResult<T>>(ExceptionHandle.handleException(throwable))
    }
    if (apiResponse is ApiSuccessResponse<AppResult<T>>) {
        result = transformer?.invoke(apiResponse.body)
        result?.let { data ->
            mSaveCache?.let {
                // The result is saved to the cache on the IO dispatcher before any status is
                // dispatched.
                withContext(Dispatchers.IO){
                    it.invoke(data)
                }
            }

        }
        // A null result, for example when transformer is null, has a null code and goes to the
        // else branch with code -100.
        when(result?.code){
            0->{
                ResultData.success(result?.resultData, false, result?.msg ?: "").dispatch {
                    success()
                }
            }
            -1,
            488888888 -> {
                ResultData.error<T>(
                    AppException(
                        -1, result?.resultMessage
                    )
                ).dispatch { success() }
            }
            else->{
                ResultData.error<T>(
                    AppException( result?.resultCode ?: -100, result?.resultMessage )
                ).dispatch { success() }
            }
        }
    } else if (apiResponse is ApiErrorResponse<*>) {
        L.e("出错数据",apiResponse.toString())
        ResultData.error<T>(apiResponse.exception).dispatch { success() }
    }
    // 结束
    ResultData.complete(result?.resultData).dispatch { success() }
}

/**
 * Statuses other than SUCCESS and ERROR have no effect here.
 */
private fun <T> ResultData<T>.dispatch(success: (() -> Unit)? = null) {
    when (requestStatus) {
        RequestStatus.SUCCESS -> success?.invoke()
        RequestStatus.ERROR -> error?.errorMsg.toastShort()
        else -> {
        }
    }

}
