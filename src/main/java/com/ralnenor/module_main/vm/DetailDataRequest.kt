/*
 * Runs one request described by a RequestAction and reports the outcome through callbacks. run
 * tries the cache loader first and stops if it yields a mapped value; otherwise it calls the API,
 * converts and saves the body, and turns its code into a ResultData. dispatch turns each
 * ResultData into onSuccess or onErrorResult calls and advances the view model's pageNum on
 * success.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.ralnenor.lib_network.base.AppListResult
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
 * 构建并处理请求操作
 */
class DetailDataRequest<VM : VideoTabSelectViewModel>(
    private val action: RequestAction<Any?>,
    private val onSuccess: (list: ArrayList<*>?) -> Unit,
    private val model: VM,
    private val onErrorResult:((code:Int?,msg:String)->Unit)?
) {
    /**
     * 执行
     */
    suspend fun run() {
        // The cache is used only when both the loader and its returned value are non-null.
        val actionLoadCache = action.mLoadCache
        if (null != actionLoadCache) {
            val cache = actionLoadCache.invoke()
            //默认解析是这个
            if (null != cache) {
                // The cached value is cast to AppResult, and its resultData is wrapped as a
                // success by SuccessMapper.
                val successMapper = Transformations.map(
                    MutableLiveData(
                        (cache.value!! as AppResult<Any?>).resultData
                    ), SuccessMapper
                )
                // A null mapped value means the network request still runs.
                if (successMapper.value != null) {
                    dispatch(successMapper.value!!)
                    //使用缓存数据仅提供显示,不需要再做任何处理
                    return
                }
            }
        }

        dispatch(ResultData.start())

        // Thrown exceptions become an error response, so failures reach the when below instead of
        // leaving run.
        val response = try {
            ApiResponse.create(action.api?.invoke())
        } catch (e: Throwable) {
            //捕获异常
            ApiResponse.create(ExceptionHandle.handleException(e))
        }
        val result = when (response) {
            is ApiEmptyResponse -> null
            is ApiSuccessResponse -> {
                // A missing transformer or a null result skips saving and reaches handleResult as
                // null, which reports code -100.
                val transform = action.transformer?.invoke(response.body)

                //缓存数据 这个是默认的处理
                if (transform != null) {
                    // Saving finishes on the IO dispatcher before the result is dispatched.
                    action.mSaveCache?.let {
                        withContext(Dispatchers.IO) {
                            it.invoke(transform)
                        }
                    }
                }
                handleResult(transform)
                transform
            }
            is ApiErrorResponse -> {
                L.e("出错数据", response.toString())
                dispatch(ResultData.error(response.exception))
                null
            }
        }

        // For empty and error responses the completion data is null.
        dispatch(ResultData.complete(result?.resultData))
    }

    private fun handleResult(result: AppResult<Any?>?) {
        // For example, code 5 with resultCode 7 gives error code 7, while code -1 or 488888888
        // always gives -1.
        val resultData = when (result?.code) {
            0 -> ResultData.success(result.resultData, false, result.msg)
            -1, 488888888 -> ResultData.error(AppException(-1,result?.resultMessage))
            else -> ResultData.error(
                AppException(
                    result?.resultCode ?: -100,result?.resultMessage
                )
            )
        }
        dispatch(resultData)
    }

    /**
     * 分发处理
     */
    private fun dispatch(data: ResultData<Any?>) {
        when (data.requestStatus) {
            RequestStatus.SUCCESS -> {
                // Only AppListResult data yields a list; other types pass null.
                onSuccess((data.data as? AppListResult<*>)?.returnData)
                // Incremented on every success, cached results included.
                model.pageNum++
            }
            RequestStatus.ERROR -> {
                // Missing error details fall back to code -1 and a default message.
                onErrorResult?.invoke(
                    data.error?.errCode ?: -1,
                    data.error?.errorMsg ?: "网络出错"
                )

            }
            else -> {
                //ignore
            }
        }
    }
}
