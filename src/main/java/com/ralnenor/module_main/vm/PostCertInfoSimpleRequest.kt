/*
 * Runs the certification request cache-first and reports each stage through onError and onSuccess
 * instead of returning a value. When action.mLoadCache yields LiveData whose mapped value is
 * non-null, only that cached result is reported, and the function returns before any network call.
 * Otherwise it reports a start result and calls action.api, turning its result or any thrown error
 * into an ApiResponse. It then stores a transformed success body through mSaveCache, reports
 * success or error by response code and finally reports completion. Every report uses the same
 * check: SUCCESS with non-null data calls onSuccess, ERROR calls onError, and any other status
 * calls neither.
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
 * 发送实名请求
 */
suspend fun postCertInfoSimpleRequest(
    action: RequestAction<Any?>,
    onError: (AppException?) -> Unit,
    onSuccess: () -> Unit,
) {

    action.mLoadCache?.invoke()?.also { cache ->
        cache.value!!.also { lastValue ->
            val mappedData = Transformations.map(MutableLiveData(lastValue.resultData)) {
                PostCertInfoMapper.apply(it)
            }
            // The early return happens only when the mapper produced a value; otherwise control
            // falls through to the network request.
            if (mappedData.value != null) {
                val result=mappedData.value!!
                if(result.requestStatus==RequestStatus.SUCCESS){
                    if(result.data!=null){
                        onSuccess.invoke()
                    }
                }else if(result.requestStatus==RequestStatus.ERROR){
                    onError(result.error)
                }
                return
            }
        }

    }
    //发送数据开始请求
    ResultData.start<Any?>().also {
        if(it.requestStatus==RequestStatus.SUCCESS){
            if(it.data!=null){
                onSuccess.invoke()
            }
        }else if(it.requestStatus==RequestStatus.ERROR){
            onError(it.error)
        }
    }

    val apiResult: ApiResponse<out AppResult<Any?>> = try {
        // A null api still reaches ApiResponse.create, which then receives null.
        action.api?.invoke().let { apiResult -> ApiResponse.create(apiResult) }
    } catch (throwable: Throwable) {
        // Any exception is turned into an ApiResponse here, so failures go through the error
        // branch below instead of leaving the function.
        ExceptionHandle.handleException(throwable).let { eMsg -> ApiResponse.create(eMsg) }
    }

    // Stays null unless the response is a success and the transformer returns a non-null result;
    // both the code switch and the completion report read it.
    var resData: AppResult<Any?>? = null
    when (apiResult) {
        is ApiErrorResponse -> {
            L.e("出错数据", apiResult.toString())
            ResultData.error<Any?>(apiResult.exception).also { data->
                if(data.requestStatus==RequestStatus.SUCCESS){
                    if(data.data!=null){
                        onSuccess.invoke()
                    }
                }else if(data.requestStatus==RequestStatus.ERROR){
                    onError(data.error)
                }

            }
        }
        is ApiEmptyResponse -> {
        }
        is ApiSuccessResponse -> {
            // With no transformer, resData stays null, so the code switch below takes its else
            // branch and reports AppException(-100, null).
            resData = action.transformer?.invoke(apiResult.body)
            resData?.let { result ->
                action.mSaveCache?.let {
                    // The save finishes on the IO dispatcher before any success or error for this
                    // response is reported.
                    withContext(Dispatchers.IO) {
                        it.invoke(result)
                    }
                }
            }
        }
    }

    //成功网络请求
    if (apiResult is ApiSuccessResponse) {
        // Code 0 is success; -1 and 488888888 both map to error code -1; any other code, or a null
        // resData, keeps its resultCode or falls back to -100.
        when (resData?.code) {
            0 -> {
                ResultData.success(resData!!.resultData, false, resData.msg).also { data->
                    if(data.requestStatus==RequestStatus.SUCCESS){
                        if(data.data!=null){
                            onSuccess.invoke()
                        }
                    }else if(data.requestStatus==RequestStatus.ERROR){
                        onError(data.error)
                    }

                }
            }
            -1, 488888888 -> {
                // For example, code 488888888 is reported as AppException(-1, resultMessage), and
                // the original code is not kept.
                ResultData.error<Any?>(AppException(-1, resData?.resultMessage)).also { data->
                    if(data.requestStatus==RequestStatus.SUCCESS){
                        if(data.data!=null){
                            onSuccess.invoke()
                        }
                    }else if(data.requestStatus==RequestStatus.ERROR){
                        onError(data.error)
                    }

                }
            }
            else -> {
                ResultData.error<Any?>(AppException(resData?.resultCode ?: -100, resData?.resultMessage)).also { data->
                    if(data.requestStatus==RequestStatus.SUCCESS){
                        if(data.data!=null){
                            onSuccess.invoke()
                        }
                    }else if(data.requestStatus==RequestStatus.ERROR){
                        onError(data.error)
                    }

                }
            }
        }

    }
    // Reached on every path except the cached early return, including empty and error responses,
    // where resData is null so null is passed.
    ResultData.complete(resData?.resultData).also { data->
        if(data.requestStatus==RequestStatus.SUCCESS){
            if(data.data!=null){
                onSuccess.invoke()
            }
        }else if(data.requestStatus==RequestStatus.ERROR){
            onError(data.error)
        }

    }
}
