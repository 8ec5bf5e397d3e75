/*
 * Runs an online-status request and reports the outcome through AtDetailVM.liveDataOnLine or a
 * toast. If requestAction supplies a cache loader whose LiveData is non-null, the cached value is
 * mapped and the function returns without a network call. Otherwise it builds start, response and
 * complete ResultData values in turn, and each is checked the same way: SUCCESS sets
 * liveDataOnLine to isOnLine and ERROR shows the message. A transformed response is saved through
 * mSaveCache on Dispatchers.IO before its code is inspected. LiveData.value is assigned directly,
 * so callers must be on the main thread.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.ralnenor.lib_base.utils.toastShort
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

/**
 * 将缓存结果转换成成功状态
 */
object OnLineStatusMapper : Function<Any?, ResultData<Any>> {
    /**
     * Wraps the raw cached value unchanged, always passing true as the second argument, unlike the
     * false used for network results below.
     */
    override fun apply(input: Any?): ResultData<Any> = ResultData.success(input, true)
}

suspend fun onLineStatusRequest(
    requestAction: RequestAction<Any?>,
    atDetailVM: AtDetailVM,
    isOnLine: Boolean
) {
    // Set from resultMessage only in the error-code branches, where it becomes the AppException
    // message.
    var resultMsg: String? = null
    if (requestAction.mLoadCache != null) {
        // 开始读取缓存
        val cacheLiveData = requestAction.mLoadCache?.invoke()

        cacheLiveData?.let {
            // The mapper is applied directly to the cached value. The !! throws if the cache
            // LiveData holds no value yet.
            val cache: ResultData<Any>? = OnLineStatusMapper.apply(cacheLiveData.value!!.resultData)

            // apply never returns null, so this block runs, and the function returns, whenever the
            // cache LiveData exists.
            cache?.let {
                // 缓存转换成功，读取缓存
                if ((cache.requestStatus == RequestStatus.SUCCESS)) {
                    atDetailVM.liveDataOnLine.value = isOnLine
                }else if (cache.requestStatus == RequestStatus.ERROR){
                    toastShort(cache.error?.errorMsg)
                }
                // This is a non-local return out of the inline let blocks, so a cache hit skips
                // the network call and the completion status.
                return
            }
        }
    }

    // 开始请求
    val resultData = ResultData.start<Any>()
    when (resultData.requestStatus) {
        RequestStatus.SUCCESS -> {
            atDetailVM.liveDataOnLine.value = isOnLine
        }
        RequestStatus.ERROR -> {
            toastShort(resultData.error?.errorMsg)
        }
        else -> {}
    }
    // Stays null for empty or error responses and when no transformer is set, so complete then
    // receives null.
    var appResult: AppResult<Any?>? = null

    // 网络请求
    val result: ApiResponse<AppResult<Any?>> = try {
        // Any Throwable from the suspend api call, cancellation included, becomes a response via
        // ExceptionHandle instead of propagating.
        ApiResponse.create(requestAction.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }


    when (result) {
        is ApiSuccessResponse -> {
            // Without a transformer appResult is null, which skips caching and falls into the else
            // branch below.
            appResult = requestAction.transformer?.invoke(result.body)

            // The save on Dispatchers.IO is awaited before the code check, so a slow save delays
            // the status update.
            appResult?.let {
                // 缓存数据
                requestAction.mSaveCache?.let { callback ->
                    withContext(Dispatchers.IO) {
                        callback.invoke(it)
                    }
                }
            }

            when(appResult?.code){
                0 -> { // 成功
                    val resultData: ResultData<Any> = ResultData.success(appResult!!.resultData,false,appResult.msg)
                    when (resultData.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            atDetailVM.liveDataOnLine.value = isOnLine
                        }
                        RequestStatus.ERROR -> {
                            toastShort(resultData.error?.errorMsg)
                        }
                        else -> {}
                    }
                }
                // Both codes build an AppException with code -1 carrying resultMessage, so only
                // the message tells them apart.
                488888888,-1 -> {
                    // 构造异常信息
                    resultMsg = appResult?.resultMessage
                    val resultData: ResultData<Any> = ResultData.error<Any>(AppException(-1, resultMsg))
                    when (resultData.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            atDetailVM.liveDataOnLine.value = isOnLine
                        }
                        RequestStatus.ERROR -> {
                            toastShort(resultData.error?.errorMsg)
                        }
                        else -> {}
                    }
                }
                else -> { // 其他的未定义错误码，根据错误码定义
                    // A null appResult gives errorCode -100 and a null message; otherwise
                    // resultCode is used as is.
                    val errorCode = appResult?.resultCode ?: -100
                    // 构造异常信息
                    resultMsg = appResult?.resultMessage
                    val resultData: ResultData<Any> = ResultData.error<Any>(AppException(errorCode, resultMsg))
                    when (resultData.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            atDetailVM.liveDataOnLine.value = isOnLine
                        }
                        RequestStatus.ERROR -> {
                            toastShort(resultData.error?.errorMsg)
                        }
                        else -> {}
                    }
                }
            }

        }
        is ApiEmptyResponse -> {
            // 空数据
        }
        is ApiErrorResponse -> {
            // Logs the whole response before turning its exception into an ERROR result.
            L.e("出错数据", result.toString())
            val resultData = ResultData.error<Any>(result.exception)
            when (resultData.requestStatus) {
                RequestStatus.SUCCESS -> {
                    atDetailVM.liveDataOnLine.value = isOnLine
                }
                RequestStatus.ERROR -> {
                    toastShort(resultData.error?.errorMsg)
                }
                else -> {}
            }
        }
    }

    //请求完成
    val lastResultData = ResultData.complete(appResult?.resultData)
    // Runs after every non-cache path, empty responses included; a SUCCESS here sets
    // liveDataOnLine again even after an error toast.
    when (lastResultData.requestStatus) {
        RequestStatus.SUCCESS -> {
            atDetailVM.liveDataOnLine.value = isOnLine
        }
        RequestStatus.ERROR -> {
            toastShort(lastResultData.error?.errorMsg)
        }
        else -> {}
    }
}
