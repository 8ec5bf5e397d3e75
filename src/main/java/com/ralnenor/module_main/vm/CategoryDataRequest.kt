/*
 * Fetches category data for a RequestAction and passes list results to onSuccess. A cached entry
 * whose mapped value is non-null ends the call early; otherwise it calls action.api, converts the
 * body with action.transformer, saves it via mSaveCache and builds start, success-or-error and
 * complete ResultData values in that order. After each one, onSuccess runs only if it reports
 * SUCCESS with non-null data, so it may run several times per call.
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

internal suspend fun requestCategoryData(
    action: RequestAction<Any?>,
    onSuccess: (List<*>) -> Unit
) {
    //首次进入优先获取本地缓存，make success
    val cache = action.mLoadCache?.invoke()
    if (cache != null) {
        // The mapper is applied directly, so no observer is needed; if the mapped value is null
        // the network path still runs.
        val resultData = CategoryDataMapper.apply(cache.value!!.resultData)
        // Once the mapped value exists the function returns whatever its status, so neither the
        // network call nor the start and complete steps run.
        resultData?.apply {
            if (requestStatus == RequestStatus.SUCCESS) {
                // The cast to List<*> throws ClassCastException if data is not a list; the same
                // holds for every onSuccess call below.
                data?.let { onSuccess.invoke(it as List<*>) }
            }
            return
        }
    }

    //通知ui已开始请求
    with(ResultData.start()) {
        if (requestStatus == RequestStatus.SUCCESS) {
            data?.let { onSuccess.invoke(it as List<*>) }
        }
    }

    //从网络获取数据并处理数据
    val response = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        // Any Throwable from the api call is turned into an error response here instead of
        // escaping.
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    val result: AppResult<*>? = when (response) {
        is ApiSuccessResponse->{
            val transformResult = action.transformer?.invoke(response.body)
            if (transformResult != null) {
                // Saving happens before the code is checked, so a transformed result with a
                // non-zero code is cached too.
                action.mSaveCache?.let {
                    //保存缓存
                    withContext(Dispatchers.IO) {
                        it.invoke(transformResult)
                    }
                }
            }
            // A null transformResult fails every code check and lands in the last branch as
            // AppException(-100, null).
            if (transformResult?.code == 0) {
                //请求成功
                with(ResultData.success(transformResult.resultData, false, transformResult.msg)) {
                    if (requestStatus == RequestStatus.SUCCESS) data?.let { onSuccess.invoke(it as List<*>) }
                }
            } else if (transformResult?.code == -1 || transformResult?.code == 488888888) {
                //这两种错误码统一按-1报错
                with(ResultData.error(
                    AppException(
                        -1,
                        transformResult?.resultMessage
                    )
                )) {
                    if (requestStatus == RequestStatus.SUCCESS) data?.let { onSuccess.invoke(it as List<*>) }
                }
            } else {
                //请求失败，无结果时错误码为-100
                with(ResultData.error(
                    AppException(
                        transformResult?.resultCode ?: -100,
                        transformResult?.resultMessage
                    )
                )) {
                    if (requestStatus == RequestStatus.SUCCESS) data?.let { onSuccess.invoke(it as List<*>) }
                }
            }
            // This becomes result for complete() below; error and empty responses give null.
            transformResult
        }
        is ApiErrorResponse -> {
            L.e("出错数据", response.toString())
            with(ResultData.error(response.exception)) {
                if (requestStatus == RequestStatus.SUCCESS) data?.let { onSuccess.invoke(it as List<*>) }
            }
            null
        }
        is ApiEmptyResponse -> null
    }

    //通知ui请求已结束
    with(ResultData.complete(result?.resultData)) {
        if (requestStatus == RequestStatus.SUCCESS) data?.let { onSuccess.invoke(it as List<*>) }
    }
}
