/*
 * Serves a channel-info request from an optional cache or else from the network, reporting each
 * stage through ResultData. If the cache loader yields data whose mapped value is non-null, the
 * function returns before ResultData.start. Otherwise it reports start, runs the api call, wraps
 * the outcome in an ApiResponse and may save the transformed result. It then reports success or
 * error by result code, followed by complete.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.LiveData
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
import com.ralnenor.lib_network.request.ResultData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L

/**
 * 先读缓存，缓存有数据时直接返回；否则请求接口并分发结果
 */
suspend fun requestChannelInfo(action: RequestAction<Any?>) {
    val loadCache = action.mLoadCache
    if (loadCache != null) {
        val data = loadCache.invoke() as LiveData<AppResult<Any>>?
        if (data != null) {
            // data.value!! throws when the cached LiveData holds no value yet.
            val cachedResult = Transformations.map(MutableLiveData(data.value!!.resultData), UpdateChannelInfoMapper)
            if (cachedResult.value != null) {
                cachedResult.value!!.run {
                    return
                }
            }
        }

    }
    ResultData.start<Any?>()


    //用来接收返回的数据
    var result: AppResult<Any>? = null

    // A thrown exception is passed through ExceptionHandle, so it still becomes a response instead
    // of escaping this function.
    val response = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }

    when (response) {
        is ApiSuccessResponse -> {
            result = action.transformer?.invoke(response.body) as AppResult<Any>?
            val saveCache = action.mSaveCache
            if (result != null && saveCache != null) {
                // The save runs on Dispatchers.IO and finishes before the result code is reported.
                withContext(Dispatchers.IO) {
                    saveCache.invoke(result!!)
                }
            }
        }
        is ApiEmptyResponse -> {
            //没有数据
            ResultData.complete(result?.resultData)
            // result is still null on this path, so complete gets null, and the code check below
            // is skipped.
            return
        }
        is ApiErrorResponse -> {
            //有数据错误
            L.e("出错数据", response.toString())
            ResultData.error<Any?>(response.exception)
            ResultData.complete(result?.resultData)
            return
        }
    }

    // A null result, such as when the transformer returns null, has a null code, falls to else and
    // is reported as error -100.
    when (result?.code) {
        //1 成功
        0 -> {
            ResultData.success(result!!.resultData, false, result.msg)
        }
        //2 失败
        -1, 488888888 -> {
            // Both listed codes are reported as error -1.
            ResultData.error(AppException(-1, result?.resultMessage))
        }
        else -> {
            ResultData.error(AppException(result?.resultCode ?: -100, result?.resultMessage))
        }
    }
    //3 完成
    ResultData.complete(result?.resultData)
}
