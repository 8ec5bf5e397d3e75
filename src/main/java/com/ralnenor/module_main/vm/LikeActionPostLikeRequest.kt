/*
 * Runs one like or unlike request and reports its outcome through callback as (succeeded, the
 * likeAction passed in, error message). The steps run in a fixed order: a cache check that can end
 * the call, then START, then the api call. On success come the transform, a cache save on the IO
 * dispatcher and a business-code check, and COMPLETE comes last. report is the single way into
 * callback for every stage.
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

private suspend fun <T : AppResult<*>> postLikeRequest(
        action: RequestAction<T>,
        callback: (success: Boolean, likeAction: Int, errorMsg: String?) -> Unit,
        likeAction: Int) {
    // Only ERROR and SUCCESS reach the callback; start, complete and any other status are dropped,
    // so each call reports at most one outcome through the callback.
    fun report(data: ResultData<*>) {
        when (data.requestStatus) {
            RequestStatus.ERROR -> callback.invoke(false, likeAction, data.error?.errorMsg)
            RequestStatus.SUCCESS -> callback.invoke(true, likeAction, null)
            else -> {
            }
        }
    }

    // A cached value, if present, is reported instead of requesting
    action.mLoadCache?.invoke()?.let { cacheLiveData ->
        val resultData = cacheLiveData.value!!.resultData

        // The cached resultData is wrapped with ResultData.success and true as its second
        // argument, whereas the network path passes false.
        val dataLiveData = MutableLiveData(resultData)
        val transformLiveData = Transformations.map(dataLiveData) { ResultData.success(it, true) }
        val value = transformLiveData.value
        if (value != null) {
            report(value)
            // A usable cached value skips the network request entirely.
            return
        }
    }

    report(ResultData.start<T>())

    // Stays null unless a success response meets a non-null transformer; the code check then reads
    // a null code.
    var transformData: AppResult<T>? = null
    //请求网络
    var handle = false
    when (val response =
        try {
            // Any throwable from the api call is caught here and turned into a response, so it
            // never escapes this function.
            ApiResponse.create(action.api?.invoke())
        } catch (e: Throwable) {
            ApiResponse.create(ExceptionHandle.handleException(e))
        }
    ) {
        is ApiEmptyResponse -> {
            //无数据处理
        }
        is ApiSuccessResponse -> {
            //数据转换
            transformData = action.transformer?.invoke(response.body)
            //数据存储
            transformData?.let { value ->
                action.mSaveCache?.let {
                    // Waits until the cache write on the IO dispatcher finishes before the
                    // business check is reported.
                    withContext(Dispatchers.IO) {
                        // it is mSaveCache and value is the transformed result; nothing is saved
                        // when either is null.
                        it.invoke(value)
                    }
                }
            }
            //业务验证 code!=0为失败
            handle = true
        }
        is ApiErrorResponse -> {
            //错误输出
            L.e("出错数据", response.toString())
            // handle stays false on this path, so no code check follows and this error is the only
            // outcome reported.
            report(ResultData.error<Any?>(response.exception))
        }
    }

    // Only a success response sets this flag, so an empty response never invokes the callback with
    // a result.
    if (handle) {
        //业务验证
        val code = transformData?.code
        (if (code != null && code == 0) {
            //code=0 业务验证成功
            ResultData.success(transformData!!.resultData, false, transformData!!.msg)
        } else if (code == -1 || code == 488888888) {
            // Example: code -1 or 488888888 gives AppException(-1, resultMessage). Code 3 falls to
            // the else branch and uses resultCode, or -100 when that is null. A null transformData
            // lands there too, since its null code matches neither check.
            ResultData.error(
                AppException(-1,
                        transformData?.resultMessage)
            )
        } else {
            //code!=0 业务验证失败
            ResultData.error(
                AppException(transformData?.resultCode ?: -100,
                        transformData?.resultMessage)
            )
        }).apply {
            report(this)
        }
    }
    // The COMPLETE result carries the transformed data, or null when there was none.
    report(ResultData.complete(transformData?.resultData))
}
