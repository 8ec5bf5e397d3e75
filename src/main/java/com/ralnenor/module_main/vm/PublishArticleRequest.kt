/*
 * Runs one article-publish request and reports its progress through two callbacks. It first tries
 * a cached result from the RequestAction and, if that maps to a value, delivers it and stops.
 * Otherwise it emits a start state, calls the action's api, then transforms and caches a
 * successful body. It turns the result code into success or error and finally emits a completion
 * state. Each ResultData is routed the same way: SUCCESS goes to onSuccess, ERROR to onFail, and
 * any other status to neither.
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

class PublishArticleRequest(
    private val action: RequestAction<Any?>,
    private val onSuccess: (String?) -> Unit,
    private val onFail: (AppException?) -> Unit
) {
    suspend fun run() {
        val cache = action.mLoadCache?.invoke()
        if (cache != null) {
            // The cached LiveData value is asserted non-null and passed through
            // PublishArticleMapper. Delivery and the early return happen only if the mapped value
            // is present; otherwise the network request goes ahead.
            val oldRd = Transformations.map(MutableLiveData(cache.value!!.resultData), PublishArticleMapper)
            if (oldRd.value != null) {
                val rd = oldRd.value!!
                if (rd.requestStatus === RequestStatus.SUCCESS) {
                    onSuccess(rd.data as String?);
                } else if (rd.requestStatus === RequestStatus.ERROR) {
                    onFail(rd.error);
                }
                return
            }
        }
        // The start state goes through the same status routing before the request is made.
        var rd = ResultData.start<String>()
        if (rd.requestStatus === RequestStatus.SUCCESS) {
            onSuccess(rd.data as String?);
        } else if (rd.requestStatus === RequestStatus.ERROR) {
            onFail(rd.error);
        }

        val apiResponse = try {
            // Any throwable from the api call is converted by ExceptionHandle and wrapped as a
            // response, so the failure is passed on instead of being thrown out of run.
            ApiResponse.create(action.api?.invoke())
        } catch (e: Throwable) {
            ApiResponse.create(ExceptionHandle.handleException(e))
        }

        val data: AppResult<String>?
        when (apiResponse) {
            is ApiEmptyResponse -> data = null
            is ApiSuccessResponse -> {
                data = action.transformer?.invoke(apiResponse.body) as AppResult<String>?
                if (data != null) {
                    // The cache is saved only when the transformer produced a non-null result, and
                    // run suspends on the IO dispatcher until saving finishes.
                    action.mSaveCache?.let {
                        withContext(Dispatchers.IO) {
                            it(data)
                        }
                    }
                }

                var rr: ResultData<String>? = null
                // Code 0 becomes success, and -1 and 488888888 both become an error with code -1.
                // Any other code, including a null result, becomes an error with its resultCode,
                // or -100 when that is null.
                when(data?.code) {
                    0 -> {
                        // 正常
                        rr = ResultData.success(data.resultData, false, data.msg)
                    }
                    -1, 488888888 ->  {
                        rr = ResultData.error(AppException(-1, data?.resultMessage))
                    }
                    else -> rr = ResultData.error(AppException(data?.resultCode?: -100, data?.resultMessage))
                }

                if (rr.requestStatus === RequestStatus.SUCCESS) {
                    onSuccess(rr.data as String?);
                } else if (rr.requestStatus === RequestStatus.ERROR) {
                    onFail(rr.error);
                }
            }
            is ApiErrorResponse -> {
                data = null
                L.e("出错数据", apiResponse.toString())

                rd = ResultData.error(apiResponse.exception)
                if (rd.requestStatus === RequestStatus.SUCCESS) {
                    onSuccess(rd.data as String?);
                } else if (rd.requestStatus === RequestStatus.ERROR) {
                    onFail(rd.error);
                }
            }
        }

        // The completion state is sent on every path past the cache check. It carries null unless
        // a success response was transformed.
        rd = ResultData.complete(data?.resultData)
        if (rd.requestStatus === RequestStatus.SUCCESS) {
            onSuccess(rd.data as String?);
        } else if (rd.requestStatus === RequestStatus.ERROR) {
            onFail(rd.error);
        }
    }
}
