/*
 * Runs one RequestAction and reduces every outcome to callBack(loadSuccess, isLike, errorMsg).
 * postLikeRequestData goes through cache, start, network and complete, handing each ResultData to
 * err, which calls back only on SUCCESS or ERROR. resultDataOf turns a transformed AppResult into
 * that success or error. isLike is never read from the response: err derives it from
 * handleResultBlock alone, so every callback echoes the value the caller passed in.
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

/**
 * 数据真实操作，加载
 */
internal suspend fun postLikeRequestData(request: RequestAction<Any?>, callBack: (loadSuccess: Boolean,  isLike: Boolean, errorMsg: String?  ) -> Unit, handleResultBlock: Int) {
    // 缓存
    request.mLoadCache?.invoke()?.let {
        // A cache hit must carry a non-null value; a null value throws here rather than falling
        // through to the network.
        val newData = MutableLiveData(it.value!!.resultData)
        // The cache hit is wrapped as a success flagged true, while resultDataOf uses false for
        // network results.
        val data = Transformations.map(newData) { t->
            ResultData.success(t, true)
        }
        // Map on unobserved LiveData may leave value unset, so this hit can be skipped and the
        // request proceeds remotely.
        data.value?.let {
            // A cached success reaches callBack with loadSuccess true, and the return skips the
            // start, network and complete stages.
            err(it, callBack, handleResultBlock)
            return
        }
    }

    // 远程拉取数据
    err(ResultData.start<Any?>(), callBack, handleResultBlock)
    // A thrown exception becomes an error response through ExceptionHandle, so the failure reaches
    // callBack as loadSuccess false instead of propagating.
    val response = try {
        ApiResponse.create(request.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    // Stays null for empty or error responses, so complete carries no data then.
    var processedResult: AppResult<Any?>? = null
    when (response) {
        is ApiSuccessResponse -> {
            // With no transformer the result is null and is reported as an error.
            processedResult = request.transformer?.invoke(response.body)
            processedResult?.let { result ->
                request.mSaveCache?.let { saveCache ->
                    withContext(Dispatchers.IO) { saveCache(result) }
                }
            }
            // Example: code 0 gives callBack(true, isLike, null), and code 488888888 gives
            // callBack(false, isLike, the error's message).
            err(resultDataOf(processedResult), callBack, handleResultBlock)
        }
        is ApiEmptyResponse -> {

        }
        is ApiErrorResponse -> {
            L.e("出错数据", response.toString())
            // Only the exception's errorMsg is passed on, because callBack has no parameter for
            // its code.
            err(ResultData.error<Any?>(response.exception), callBack, handleResultBlock)
        }
    }
    // Runs after every branch, including the empty response, but err ignores complete, so only
    // success or error reach the callback.
    err(ResultData.complete(processedResult?.resultData), callBack, handleResultBlock)
}

/**
 * On error, errorMsg is passed as it is, so it can be null; there is no fallback message here.
 */
private fun err(resultData: ResultData<*>, callBack: (loadSuccess: Boolean,  isLike: Boolean, errorMsg: String?  ) -> Unit, handleResultBlock: Int) {
    // Only 1 means like; any other value reports isLike as false.
    val isLike = handleResultBlock == 1
    when {
        resultData.requestStatus == RequestStatus.SUCCESS -> {
            callBack.invoke(true,isLike,null)
        }
        resultData.requestStatus == RequestStatus.ERROR -> {
            callBack.invoke(false,isLike,resultData.error?.errorMsg)
        }
        else -> {

        }
    }
}

/**
 * Builds the network ResultData. Code 0 becomes a success; every other code, and a null result,
 * becomes an error.
 */
private fun resultDataOf(processedResult: AppResult<Any?>?): ResultData<*> =
        when (processedResult?.code) {
            0 -> {
                ResultData.success(processedResult!!.resultData, false, processedResult.msg)
            }
            else -> {
                // code holds resultMessage and is used as the exception message in both error
                // branches.
                val code = processedResult?.resultMessage
                when {
                    // These two codes collapse to error code -1, keeping only the message.
                    processedResult?.code == -1 || processedResult?.code == 488888888 -> {
                        ResultData.error<Any?>(AppException(-1, code))
                    }
                    else -> {
                        // A null result ends here with code -100 and a null message.
                        ResultData.error<Any?>(
                                /* 没有结果时错误码为 -100 */
                                AppException(
                                        processedResult?.resultCode ?: -100,
                                        code
                                )
                        )
                    }
                }
            }
        }
