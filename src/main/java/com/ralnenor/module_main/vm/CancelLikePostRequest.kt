/*
 * Runs a cancel-like request described by a RequestAction and reports each stage through onSuccess
 * or a toast. A cached value can end the call early; otherwise the start, response and complete
 * stages are each wrapped in a ResultData. A SUCCESS status calls onSuccess and an ERROR status
 * shows errorMsg as a long toast. The api result passes through the transformer and is saved via
 * mSaveCache on the IO dispatcher before its code picks the branch.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_network.request.ApiErrorResponse
import com.ralnenor.lib_network.request.ApiResponse
import com.ralnenor.lib_network.request.ApiSuccessResponse
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.ExceptionHandle
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.lib_network.base.AppResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L

/**
 *     desc   : 取消点赞帖子
 */
suspend fun cancelLikePostRequest(action: RequestAction<Any?>,
                                  onSuccess:() -> Unit) {
    // The cache loader is optional; with no loader, or a null result, the request goes straight to
    // the api.
    val cache = action.mLoadCache?.invoke() as LiveData<*>?

    if (cache != null) {
        val mutable: LiveData<Any?> =
            MutableLiveData((cache.value!! as AppResult<*>).resultData)
        // Wraps the cached AppResult's resultData and maps it with ResultDataSuccessMapper.
        val cacheData = Transformations.map(mutable, ResultDataSuccessMapper)

        if (cacheData.value != null) {
            val cachedResult: ResultData<*> =
                cacheData.value as ResultData<*>
            if (cachedResult.requestStatus == RequestStatus.SUCCESS) {
                onSuccess()
            } else if (cachedResult.requestStatus == RequestStatus.ERROR) {
                ToastUtils.showLong(cachedResult.error?.errorMsg)
            }
            // A cached result skips the api call and the complete stage.
            return
        }
    }
    val startData = ResultData.start<Boolean>()
    if (startData.requestStatus == RequestStatus.SUCCESS) {
        onSuccess()
    } else if (startData.requestStatus == RequestStatus.ERROR) {
        ToastUtils.showLong(startData.error?.errorMsg)
    }

    // Declared outside the branches so the complete stage can read it; it stays null on an error
    // response or when the transformer returns null.
    var result: AppResult<Boolean>? = null
    // Any Throwable from the api call becomes an error response via ExceptionHandle instead of
    // propagating.
    val response: ApiResponse<AppResult<Boolean>> = try {
        ApiResponse.create(action.api?.invoke() as AppResult<Boolean>?)
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    if (response is ApiSuccessResponse) {
        // With no transformer, result stays null and falls to the final else, giving error code
        // -100.
        result = action.transformer?.invoke(response.body) as AppResult<Boolean>?
        if (result != null) {
            val saveCache = action.mSaveCache
            if (saveCache != null) {
                // Saving runs on the IO dispatcher, and execution resumes on the caller's context
                // before the code checks below.
                withContext(Dispatchers.IO) {
                    saveCache.invoke(result)
                }
            }
        }

        // Code 0 is the only value treated as success.
        if (result?.code != null && result.code == 0) {
            val successData = ResultData.success(result.resultData, false, result.msg)
            if (successData.requestStatus == RequestStatus.SUCCESS) {
                onSuccess()
            } else if (successData.requestStatus == RequestStatus.ERROR) {
                ToastUtils.showLong(successData.error?.errorMsg)
            }
        } else if (result?.code != null && result.code == -1 || result?.code == 488888888) {
            // Codes -1 and 488888888 both report exception code -1 with the result's
            // resultMessage.
            val failedData = ResultData.error<Boolean?>(AppException(-1, result?.resultMessage))
            if (failedData.requestStatus == RequestStatus.SUCCESS) {
                onSuccess()
            } else if (failedData.requestStatus == RequestStatus.ERROR) {
                ToastUtils.showLong(failedData.error?.errorMsg)
            }
        } else {
            // Other codes keep the result's resultCode; for example a null result yields
            // AppException(-100, null).
            val failedData = ResultData.error<Boolean?>(
                AppException(result?.resultCode ?: -100, result?.resultMessage)
            )
            if (failedData.requestStatus == RequestStatus.SUCCESS) {
                onSuccess()
            } else if (failedData.requestStatus == RequestStatus.ERROR) {
                ToastUtils.showLong(failedData.error?.errorMsg)
            }
        }
    } else if (response is ApiErrorResponse) {
        L.e("出错数据", response.toString())
        val data: ResultData<Boolean?> = ResultData.error(response.exception)
        if (data.requestStatus == RequestStatus.SUCCESS) {
            onSuccess()
        } else if (data.requestStatus == RequestStatus.ERROR) {
            ToastUtils.showLong(data.error?.errorMsg)
        }
    }

    // Runs after every response branch, carrying resultData or null when no result was produced.
    val completeData =
    ResultData.complete(if (result == null) null else result.resultData)
    if (completeData.requestStatus == RequestStatus.SUCCESS) {
        onSuccess()
    } else if (completeData.requestStatus == RequestStatus.ERROR) {
        ToastUtils.showLong(completeData.error?.errorMsg)
    }
}
