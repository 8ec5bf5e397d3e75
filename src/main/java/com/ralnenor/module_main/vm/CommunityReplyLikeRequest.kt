/*
 * Runs a reply-like request described by a RequestAction and turns each state into either a
 * success callback or a long toast. A cached value, when present, is mapped through
 * LoadResultMapper and ends the call before any network work. Otherwise a start state is
 * dispatched and api is invoked. Its response is then classified, the transformed result is
 * optionally saved through saveCache, and a state is chosen by the result code. A complete state
 * is dispatched last on every non-cached path.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.blankj.utilcode.util.ToastUtils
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
 * onSuccess fires for each dispatched state whose status is SUCCESS, not necessarily once per
 * call.
 */
internal suspend fun RequestAction<Any?>.communityReplyLikeRequest(onSuccess: () -> Unit) {
    // A cached value short-circuits the request
    this.mLoadCache?.invoke()?.run {
        // The cached LiveData must hold a non-null AppResult, otherwise the !! or the cast throws.
        val cachedData = (this.value!! as AppResult<*>).resultData
        // Mapping turns the cached payload into a success ResultData flagged as coming from cache.
        Transformations.map(MutableLiveData<Any?>(cachedData), LoadResultMapper)
    }?.value?.run {
        // Every state goes through this same check: SUCCESS calls onSuccess, ERROR shows errorMsg
        // as a long toast, and any other status is ignored.
        when {
            this.requestStatus == RequestStatus.SUCCESS -> onSuccess()
            this.requestStatus == RequestStatus.ERROR -> {
                ToastUtils.showLong(this.error?.errorMsg)
            }
            else -> {

            }
        }
        // Returning here skips the start state, the network call and the complete state.
        return
    }
    run {
        ResultData.start<AppResult<Any?>?>().run {
            when {
                this.requestStatus == RequestStatus.SUCCESS -> onSuccess()
                this.requestStatus == RequestStatus.ERROR -> {
                    ToastUtils.showLong(this.error?.errorMsg)
                }
                else -> {

                }
            }
        }
    }
    // Any throwable from api is turned by ExceptionHandle into a response, so the when below also
    // covers failures.
    val response = try {
        ApiResponse.create(api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    // result stays null for empty and error responses, and that null is what the complete state
    // receives at the end.
    val result = when (response) {
        is ApiEmptyResponse -> null
        is ApiErrorResponse -> {
            L.e("出错数据", response.toString())
            ResultData.error<AppResult<Any?>?>(response.exception).run {
                when {
                    this.requestStatus == RequestStatus.SUCCESS -> onSuccess()
                    this.requestStatus == RequestStatus.ERROR -> {
                        ToastUtils.showLong(this.error?.errorMsg)
                    }
                    else -> {

                    }
                }
            }
            null
        }
        is ApiSuccessResponse -> {
            // The cache is written before the result code is examined, so results with error codes
            // are saved too, provided both transformer and mSaveCache are set.
            val result = transformer?.invoke(response.body)?.also { remoteData ->
                // 更新缓存
                mSaveCache?.run {
                    // The save runs on the IO dispatcher, and this coroutine waits for it to
                    // finish before checking the code.
                    withContext(Dispatchers.IO) {
                        saveCache(this@run, remoteData)
                    }
                }
            }
            // Branching uses code while the else error uses resultCode, falling back to -100; a
            // null result gives a null code and so AppException(-100, null).
            when (result?.code) {
                // Code 0 is the only success path, and its resultData is passed with the cache
                // flag false.
                0 -> {
                    ResultData.success(result?.resultData, false, result?.msg).run {
                        when {
                            this.requestStatus == RequestStatus.SUCCESS -> onSuccess()
                            this.requestStatus == RequestStatus.ERROR -> {
                                ToastUtils.showLong(this.error?.errorMsg)
                            }
                            else -> {

                            }
                        }
                    }
                }
                -1, 488888888 -> {
                    // Both codes are reported with the fixed code -1 and the server's
                    // resultMessage.
                    ResultData.error<AppResult<Any?>?>(AppException(-1, result?.resultMessage)).run {
                        when {
                            this.requestStatus == RequestStatus.SUCCESS -> onSuccess()
                            this.requestStatus == RequestStatus.ERROR -> {
                                ToastUtils.showLong(this.error?.errorMsg)
                            }
                            else -> {

                            }
                        }
                    }
                }
                else -> ResultData.error<AppResult<Any?>?>(AppException(result?.resultCode ?: -100, result?.resultMessage)).run {
                    when {
                        this.requestStatus == RequestStatus.SUCCESS -> onSuccess()
                        this.requestStatus == RequestStatus.ERROR -> {
                            ToastUtils.showLong(this.error?.errorMsg)
                        }
                        else -> {

                        }
                    }
                }
            }
            result
        }
    }
    // Reached after every response type, carrying resultData from a transformed result or null.
    ResultData.complete(result?.resultData).run {
        when {
            this.requestStatus == RequestStatus.SUCCESS -> onSuccess()
            this.requestStatus == RequestStatus.ERROR -> {
                ToastUtils.showLong(this.error?.errorMsg)
            }
            else -> {

            }
        }
    }
}
