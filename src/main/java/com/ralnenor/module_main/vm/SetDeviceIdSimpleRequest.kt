/*
 * Runs the set-device-id request with no callbacks and no return value, so callers see only the
 * effects of the action's own hooks. If the action's load hook yields a cached value, the call
 * ends early. Otherwise the api is called and its body is transformed. The result is then saved
 * through the save hook on the IO dispatcher, and its code is sorted into success or error
 * ResultData values.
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

suspend fun setDeviceIdSimpleRequest(action: RequestAction<Any?>) {
    var cacheLiveData: LiveData<ResultData<Any>>? = null
    val loadCache = action.mLoadCache
    if (null != loadCache) {
        //加载缓存
        val cache = loadCache.invoke() as LiveData<AppResult<*>>?
        val cachedResult = cache?.value
        // Only a cache that already holds a value is used; that value is mapped through
        // SetDeviceIdMapper, and the call returns before the network request.
        if (null != cachedResult) {
            // A cache LiveData that has no value yet is passed over and the request goes ahead.
            cacheLiveData =
                Transformations.map(MutableLiveData(cachedResult.resultData), SetDeviceIdMapper)
            if (null != cacheLiveData.value) {
                val data = cacheLiveData.value!!
                return
            }
        }

    }
    ResultData.start<Any>()


    var result: AppResult<*>? = null
    // Exceptions from the api call are converted by ExceptionHandle into an ApiResponse, so such
    // failures do not propagate out of this function.
    when (val apiResponse = try {
        val response = action.api?.invoke()
        ApiResponse.create(response)
    } catch (throwable: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(throwable))
    }) {
        is ApiEmptyResponse -> {
        }

        is ApiSuccessResponse -> {
            result = action.transformer?.invoke(apiResponse.body)
            val saveResult = result
            if (null != saveResult) {
                val saveCache = action.mSaveCache
                if (null != saveCache) {
                    // The save completes before the code is checked, so results with error codes
                    // are cached too.
                    withContext(Dispatchers.IO) {
                        //保存缓存
                        saveCache.invoke(saveResult)
                    }
                }
            }
            // A null result, from a missing transformer or a null return, maps to -100 and takes
            // the else branch; code 0 implies a non-null result, so the !! holds.
            when (result?.code ?: -100) {
                0 -> {
                    val data = ResultData.success(result!!.resultData, false, result.msg)

                }

                -1, 488888888 -> {
                    val data = ResultData.error<Any>(AppException(-1, result?.resultMessage))

                }

                else -> {
                    // For example, code 7 with a null resultCode gives AppException(-100,
                    // resultMessage).
                    val data = ResultData.error<Any>(
                        AppException(
                            result?.resultCode ?: -100,
                            result?.resultMessage
                        )
                    )

                }
            }
        }

        is ApiErrorResponse -> {
            L.e("出错数据", "$apiResponse")
            val data = ResultData.error<Any>(apiResponse.exception)

        }
    }
    // Reached on every non-cached path, with null data when the response was empty or an error.
    val data = ResultData.complete<Any>(result?.resultData)

}
