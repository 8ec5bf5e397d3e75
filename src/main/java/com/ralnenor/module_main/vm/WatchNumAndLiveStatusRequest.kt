/*
 * Runs one watch-count and live-status request as a cache-then-network pipeline and reports
 * entities through onSuccess. The RequestAction supplies the cache loader, API call, transformer
 * and cache saver, and they run in that order. A usable cached value ends the call early.
 * Otherwise the response is transformed, saved and sorted by code into success or error
 * ResultData. Each stage forwards its data only when that ResultData reports SUCCESS.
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
import com.ralnenor.module_main.model.WatchNumAndLiveStatusEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * All hooks on the action are optional; a null hook skips its step.
 */
suspend fun watchNumAndLiveStatusRequest(
    action: RequestAction<Any?>,
    onSuccess: (WatchNumAndLiveStatusEntity) -> Unit) {

    //1.加载数据
    action.mLoadCache?.let {
        val source = it.invoke()
        if (source != null) {
            val result = source.value as AppResult<WatchNumAndLiveStatusEntity?>
            // The cached resultData goes through WatchNumResultMapper before its status is read.
            val ld = Transformations.map(MutableLiveData(result.resultData), WatchNumResultMapper)
            if (ld.value != null) {
                val resultData = ld.value as ResultData<WatchNumAndLiveStatusEntity>
                if (resultData.requestStatus == RequestStatus.SUCCESS) {
                    onSuccess(resultData.data!!)
                }
                // Returns whenever the mapped cache value is non-null, even if its status is not
                // SUCCESS, so no request is made.
                return
            }
        }
    }
    //2.请求开始
    ResultData.start<WatchNumAndLiveStatusEntity>().let { resultData ->
        if (resultData.requestStatus == RequestStatus.SUCCESS) {
            onSuccess(resultData.data!!)
        }
    }
    //3.发起请求
    val apiResponse = try {
        // A null api leaves result null, which is still passed to ApiResponse.create.
        val result = action.api?.invoke()
        ApiResponse.create(result)
    } catch (throwable: Throwable) {
        // A thrown error is turned by ExceptionHandle into a value that ApiResponse.create wraps,
        // so failures are handled in the when below.
        ApiResponse.create(ExceptionHandle.handleException(throwable))
    }
    //4. 请求完成，转换数据
    var result: AppResult<WatchNumAndLiveStatusEntity>? = null
    when (apiResponse) {
        is ApiSuccessResponse -> {
            // result stays null for error and empty responses, so the complete step then gets null
            // data.
            result = action.transformer?.invoke(apiResponse.body) as AppResult<WatchNumAndLiveStatusEntity>?
            result?.let { transformed ->
                action.mSaveCache?.let {
                    // Saving runs on the IO dispatcher before the code check, so results with
                    // non-zero codes are cached too.
                    withContext(Dispatchers.IO) {
                        it.invoke(transformed)
                    }
                }
            }
            (result?.code).let {code ->
                when (code) {
                    // Only code 0 counts as success.
                    0 -> {
                        ResultData.success<WatchNumAndLiveStatusEntity>(result?.resultData, false, result?.msg).let { resultData ->
                            if (resultData.requestStatus == RequestStatus.SUCCESS) {
                                onSuccess(resultData.data!!)
                            }
                        }
                    }
                    -1, 488888888 -> {
                        // Codes -1 and 488888888 are both reported as exception code -1 with the
                        // result's message.
                        AppException(-1, result?.resultMessage).let{
                            ResultData.error<WatchNumAndLiveStatusEntity>(it).let { resultData ->
                                if (resultData.requestStatus == RequestStatus.SUCCESS) {
                                    onSuccess(resultData.data!!)
                                }
                            }
                        }
                    } else -> {
                        // A null result gives a null code and lands here, yielding
                        // AppException(-100, null).
                        AppException(result?.resultCode ?: -100, result?.resultMessage).let {
                            ResultData.error<WatchNumAndLiveStatusEntity>(it).let { resultData ->
                                if (resultData.requestStatus == RequestStatus.SUCCESS) {
                                    onSuccess(resultData.data!!)
                                }
                            }
                        }
                    }
                }
            }
        }
        is ApiErrorResponse -> {
            L.e("出错数据", apiResponse.toString())
            // The response's own exception goes straight into the error ResultData.
            ResultData.error<WatchNumAndLiveStatusEntity>(apiResponse.exception).let { resultData ->
                if (resultData.requestStatus == RequestStatus.SUCCESS) {
                    onSuccess(resultData.data!!)
                }
            }
        }
        is ApiEmptyResponse -> {
        }
    }

    //5. 结束数据
    ResultData.complete<WatchNumAndLiveStatusEntity>(result?.resultData).let { resultData ->
        if (resultData.requestStatus == RequestStatus.SUCCESS) {
            // Runs after every response kind, including empty ones.
            onSuccess(resultData.data!!)
        }
    }
}
