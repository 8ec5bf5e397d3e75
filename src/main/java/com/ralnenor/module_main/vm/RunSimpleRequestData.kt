/*
 * Runs one request described by a RequestAction and reports the outcome only through onSuccess or
 * onFail(message). If mLoadCache yields a non-null value, that cached value answers the call and
 * no request is made. Otherwise the api lambda runs and its response is wrapped by
 * ApiResponse.create, passed through transformer, saved via mSaveCache, and classified by result
 * code. Each stage builds a ResultData: status SUCCESS calls onSuccess, status ERROR calls onFail,
 * and any other status calls neither.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

suspend fun <T> runSimpleRequestData(action: RequestAction<T>, onSuccess: () -> Unit, onFail: (message:String) -> Unit) {
    // Fallback text passed to onFail whenever the ResultData has no error or no errorMsg; it is
    // never reassigned.
    var message = "原手机号验证失败"
    action.mLoadCache?.run {
        // A cached object counts only when its value is non-null, which is what makes value!!
        // below safe to evaluate.
        invoke()?.takeIf { it.value != null }?.run {
            // 缓存数据存在时直接回调，不再请求接口
            val simpleCacheData = ResultData.success(value!!.resultData, true)
            simpleCacheData.run {
                if (requestStatus == RequestStatus.SUCCESS) {
                    onSuccess()
                } else if (requestStatus == RequestStatus.ERROR) {
                    onFail(error?.errorMsg ?: message)
                }
                // Non-local return through the inline run blocks, so a cache hit skips the request
                // and the complete stage.
                return
            }
        }
    }

    val simpleLoadingData: ResultData<T> = ResultData.start()
    if (simpleLoadingData.requestStatus == RequestStatus.SUCCESS) {
        onSuccess()
    } else if (simpleLoadingData.requestStatus == RequestStatus.ERROR) {
        onFail(simpleLoadingData.error?.errorMsg ?: message)
    }
    // Thrown errors are mapped by ExceptionHandle.handleException, so failures reach the same
    // ApiResponse classification instead of propagating to the caller.
    val apiResponse: ApiResponse<AppResult<T>> = try {
        ApiResponse.create(action.api?.invoke())
    } catch (error: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(error))
    }
    var appResult: AppResult<T>? = null
    when (apiResponse) {
        is ApiSuccessResponse -> {
            // If transformer is null or returns null, appResult stays null and the code checks
            // below fall through to the last branch.
            appResult = action.transformer?.invoke(apiResponse.body) // 数据转换处理
            appResult?.run {
                action.mSaveCache?.let {
                    // Suspends until the cache write finishes on the IO dispatcher, so the
                    // callbacks below run only after caching.
                    withContext(Dispatchers.IO) {
                        // 缓存数据
                        it.invoke(this@run)
                    }
                }
            }
            if (appResult?.code == 0) {
                val success =
                    ResultData.success(appResult?.resultData, false, appResult?.msg)
                if (success.requestStatus == RequestStatus.SUCCESS) {
                    onSuccess()
                } else if (success.requestStatus == RequestStatus.ERROR) {
                    onFail(success.error?.errorMsg ?: message)
                }
            } else if (appResult?.code == -1 || appResult?.code == 488888888) {
                // Both listed codes become an AppException with code -1, carrying resultMessage.
                val success =
                    ResultData.error<T>(AppException(-1, appResult?.resultMessage))
                if (success.requestStatus == RequestStatus.SUCCESS) {
                    onSuccess()
                } else if (success.requestStatus == RequestStatus.ERROR) {
                    onFail(success.error?.errorMsg ?: message)
                }
            } else {
                // Example: a null appResult gives AppException(-100, null), so onFail gets the
                // default message unless ResultData supplies errorMsg.
                val error = ResultData.error<T>(
                    AppException(
                        appResult?.resultCode ?: -100,
                        appResult?.resultMessage
                    )
                )
                if (error.requestStatus == RequestStatus.SUCCESS) {
                    onSuccess()
                } else if (error.requestStatus == RequestStatus.ERROR) {
                    onFail(error.error?.errorMsg ?: message)
                }
            }
        }
        is ApiEmptyResponse -> {
        }
        is ApiErrorResponse -> {
            L.e("出错数据", apiResponse.toString())
            val error = ResultData.error<T>(apiResponse.exception)
            if (error.requestStatus == RequestStatus.SUCCESS) {
                onSuccess()
            } else if (error.requestStatus == RequestStatus.ERROR) {
                onFail(error.error?.errorMsg ?: message)
            }
        }
    }
    // Runs after every branch, including the empty response, with null data when nothing was
    // transformed.
    val complete = ResultData.complete(appResult?.resultData)
    if (complete.requestStatus == RequestStatus.SUCCESS) {
        onSuccess()
    } else if (complete.requestStatus == RequestStatus.ERROR) {
        onFail(complete.error?.errorMsg ?: message)
    }
}
