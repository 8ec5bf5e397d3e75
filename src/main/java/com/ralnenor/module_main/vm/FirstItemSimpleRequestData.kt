/*
 * Runs one RequestAction and reports results through onSuccess, which receives one element of the
 * result list, and the optional onErrorResult. Every stage goes through the local notify. A mapped
 * cache value ends the call early; otherwise the start result, one result built from the API
 * response and the complete result are notified, in that order. The transformed result is saved on
 * Dispatchers.IO before its code is judged, so this must run in a coroutine.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.ralnenor.lib_base.ext.tryGet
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
 * 数据请求，处理请求业务逻辑
 * @param onSuccess 自己处理请求成功后的业务，参数为结果列表的第一项
 * @param onErrorResult 自己处理请求异常
 */
internal suspend fun simpleRequestData(
    action: RequestAction<Any?>,
    onSuccess: (data: Any?) -> Unit,
    onErrorResult: ((code: Int, errorMsg: String) -> Unit)?,
) {

    //将请求最终解析的ResultData 交给观察者处理分发
    fun notify(data: ResultData<Any?>) {
        //根据请求API的状态 处理业务
        when (data.requestStatus) {
            // A START status produces no callback.
            RequestStatus.START -> {
            }
            RequestStatus.SUCCESS -> {
                // The SUCCESS payload is treated as a list, and only its first item is passed to
                // onSuccess, which gets null when the list is null or empty.
                val d = data.data as List<Any>?
                return onSuccess(d.tryGet(0))
            }
            RequestStatus.ERROR -> {
                // A missing error code becomes -1. The fallback message is used when errorMsg is
                // null.
                onErrorResult?.invoke(data.error?.errCode ?: -1, data.error?.errorMsg ?: "\u7f51\u7edc\u51fa\u9519")
            }
            else -> {}
        }
    }

    // 1. 获取缓存,不为null 且 已经获取了缓存,直接通知观察者已拿到数据
    action.mLoadCache?.invoke()?.let {
        // A cache hit is mapped to a SUCCESS result marked as cached. Returning here skips the
        // START notice, the API call and the COMPLETE notice.
        Transformations.map(MutableLiveData(it.value!!.resultData), ResultDataSuccessMapper)?.apply {
            // value is set only if the mapper has run, which map on an unobserved LiveData may not
            // do. A null value falls through to the network path.
            if (this.value != null) {
                // let and apply are inline, so this return exits simpleRequestData itself, not
                // just the lambda.
                return notify(this.value!!)
            }
        }
    }

    //2.通知请求开始
    notify(ResultData.start<Any?>())

    //3. 开始请求Api，异常转为错误响应
    val apiResp = try {
        // Any exception thrown by the API call is turned into an error response, so this function
        // does not throw for request failures.
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }


    //4.解析结果bean
    val resultBean: AppResult<Any?>? = when (apiResp) {
        is ApiEmptyResponse -> {
            // An empty response yields no result, so complete is notified with null data.
            null
        }
        is ApiSuccessResponse -> {
            // With no transformer, result is null, which skips saving and takes the error branch
            // below with code -100.
            val result = action.transformer?.invoke(apiResp.body)
            //保存缓存
            if (result != null) {
                // The cache is saved whatever the code is, even when the result is later reported
                // as an error.
                action.mSaveCache?.let {
                    withContext(Dispatchers.IO) {
                        it.invoke(result)
                    }
                }
            }
            // Example: code 0 with resultData [a, b] notifies a success, and onSuccess receives a.
            when (result?.code) {
                0 -> ResultData.success(result.resultData, false, result.msg)
                else -> {
                    // Codes -1 and 488888888 are both reported as errCode -1. Other non-zero codes
                    // keep resultCode, or -100 when it is null.
                    when (result?.code) {
                        -1, 488888888 -> {
                            ResultData.error(AppException(-1, result?.resultMessage))
                        }
                        else -> {
                            // The code comes from resultCode, not code. For example, code 5 with
                            // resultCode 7 reports 7.
                            ResultData.error(
                                AppException(result?.resultCode ?: -100, result?.resultMessage)
                            )
                        }
                    }
                }
            }.apply { notify(this) }
            // The result is returned even on an error code, so COMPLETE still carries its
            // resultData.
            result
        }
        is ApiErrorResponse -> {
            L.e("\u51fa\u9519\u6570\u636e", apiResp.toString())
            // The response's exception becomes the ERROR notice, so its code and message reach
            // onErrorResult.
            apiResp.exception.let { notify(ResultData.error(it)) }
            null
        }
    }

    //5.通知请求结束
    notify(ResultData.complete(resultBean?.resultData))
}
