/*
 * Runs the request described by a RequestAction and hands any CreationRightModel it yields to
 * onSuccess. It first tries the action's cache loader, and a mapped cache value ends the call
 * there. Otherwise it builds a start result, calls the api, and wraps the outcome in an
 * ApiResponse. A successful body is transformed, saved to cache on the IO dispatcher, and turned
 * into a success or error ResultData by its code. A complete result closes the sequence, and after
 * each stage the same status-and-cast check decides whether onSuccess is called.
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
import com.ralnenor.module_main.model.CreationRightModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * 依次处理缓存、开始、网络请求和完成状态，成功时把 CreationRightModel 交给 onSuccess。
 */
suspend fun requestRewardAuth(action: RequestAction<Any?>, onSuccess: (CreationRightModel) -> Unit) {
    // Only a success response with a transformer sets result, so the complete step gets null data
    // after an empty or error response.
    var result: AppResult<Any?>? = null
    var returnData: ResultData<Any?>
    // The lit label only groups the cache lookup; the return inside it leaves the whole function,
    // not just this block.
    run lit@{
        action.mLoadCache?.let {
            val cacheLiveData = it.invoke()
            if (cacheLiveData != null) {
                // The value is forced non-null, so a cache loader must return LiveData that
                // already holds a value.
                val cacheData = cacheLiveData.value!!
                val valueData = MutableLiveData(cacheData.resultData)
                // The cached data is wrapped in LiveData and mapped through
                // RewardAuthResultMapper, which marks it as a success; only a mapped value that is
                // already present short-circuits the request.
                val bao = Transformations.map(valueData, RewardAuthResultMapper)
                if (bao.value != null) {
                    val bo = bao.value!!
                    if (bo.requestStatus == RequestStatus.SUCCESS) {
                        // The cast throws if data is some other non-null type, while null data is
                        // simply skipped.
                        val detailList = bo.data as CreationRightModel?
                        if (detailList != null) {
                            onSuccess.invoke(detailList!!)
                        }
                    }
                    // This return skips the start, network and complete steps whenever a mapped
                    // cache value exists, even if it held no CreationRightModel.
                    return
                }
            }
        }
    }
    // The start result is checked before any network call, with the same check that follows every
    // later stage.
    val startResult = ResultData.start<Any?>()
    if (startResult.requestStatus == RequestStatus.SUCCESS) {
        val detailList = startResult.data as CreationRightModel?
        if (detailList != null) {
            onSuccess.invoke(detailList!!)
        }
    }
    // Any Throwable from the api call goes through ExceptionHandle into ApiResponse.create, so the
    // when below gets a response value rather than an exception.
    val response = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    when (response) {
        is ApiEmptyResponse -> {

        }
        is ApiSuccessResponse -> {
            // 数据转换
            if (action.transformer != null) {
                // The transformer output is cast unchecked; with no transformer, result stays
                // null, result?.code is null, and the else branch reports code -100.
                result = action.transformer!!.invoke(response.body) as AppResult<Any?>?
            } else {//没有转换器时没有结果
                result = null
            }
            if (result != null && action.mSaveCache != null) {
                //数据需要保存起来
                withContext(Dispatchers.IO) {
                    // The save runs on Dispatchers.IO and finishes before the code is examined, so
                    // results with error codes are cached too.
                    action.mSaveCache!!(result!!)
                }
            }
            //返回正确数据
            when (result?.code) {
                0 -> {
                    // Code 0 yields a success carrying the transformed resultData and msg.
                    returnData = ResultData.success(result!!.resultData, false, result!!.msg)
                    if (returnData.requestStatus == RequestStatus.SUCCESS) {
                        val detailList = returnData.data as CreationRightModel?
                        if (detailList != null) {
                            onSuccess.invoke(detailList!!)
                        }
                    }
                }
                -1, 488888888 -> {
                    // Both -1 and 488888888 produce an error whose code is fixed at -1.
                    returnData = ResultData.error(
                        AppException(
                            -1,
                            result?.resultMessage
                        )
                    )
                    if (returnData.requestStatus == RequestStatus.SUCCESS) {
                        val detailList = returnData.data as CreationRightModel?
                        if (detailList != null) {
                            onSuccess.invoke(detailList!!)
                        }
                    }
                }
                else -> {
                    //返回错误数据
                    returnData = ResultData.error(
                        AppException(
                            result?.resultCode ?: -100,
                            result?.resultMessage
                        )
                    )
                    if (returnData.requestStatus == RequestStatus.SUCCESS) {
                        val detailList = returnData.data as CreationRightModel?
                        if (detailList != null) {
                            onSuccess.invoke(detailList!!)
                        }
                    }
                }
            }
        }
        is ApiErrorResponse -> {
            //发生错误了
            L.e("出错数据", response.toString())
            // The exception carried by the error response becomes the error result.
            returnData = ResultData.error(response.exception)
            if (returnData.requestStatus == RequestStatus.SUCCESS) {
                val detailList = returnData.data as CreationRightModel?
                if (detailList != null) {
                    onSuccess.invoke(detailList!!)
                }
            }
        }
    }
    //最后请求完成
    val completeResult =
        ResultData.complete(
            if (response is ApiErrorResponse)
                null
            else
                result?.resultData
        )
    // After an error response the complete result carries null; otherwise it carries the
    // transformed resultData.
    if (completeResult.requestStatus == RequestStatus.SUCCESS) {
        val detailList = completeResult.data as CreationRightModel?
        if (detailList != null) {
            onSuccess.invoke(detailList!!)
        }
    }
}
