/*
 * Runs one RequestAction and reports progress through ResultData: optional cache read, start, api
 * call, transform and cache save, success or error, then complete.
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
import com.ralnenor.lib_network.request.ResultData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L

suspend fun <T> simpleRequestData(action: RequestAction<Any?>) {

    // 尝试获取缓存
    action.mLoadCache?.invoke()
        ?.takeIf { it.value != null }
        ?.let { cache ->
            Transformations.map(MutableLiveData(cache.value!!.resultData))
            {
                // The cache is used only when the loader's LiveData holds a value, and the
                // function returns before the network call only if the mapped value is non-null.
                ResultData.success(it, true)
            }.value?.let { mutableLiveData ->
                return
            }
        }

    ResultData.start<Any?>()
    // 获取数据
    val response = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        // Thrown errors are turned into an ApiResponse through ExceptionHandle, so failures reach
        // the branches below instead of propagating.
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    // 处理结果
    var data: AppResult<Any?>? = null
    when (response) {
        is ApiSuccessResponse -> {
            data = action.transformer?.invoke(response.body)
            // Saving runs on Dispatchers.IO before the code is checked, so any non-null result is
            // cached, including error codes.
            data?.let { result -> action.mSaveCache?.let { withContext(Dispatchers.IO) { it(result) } } }

            when(data?.code){
                0->  ResultData.success(data.resultData,false,data.msg)
                -1,488888888-> {
                    ResultData.error<Any?>(AppException(-1, data?.resultMessage))
                }
                else->{
                    // A null data or a null resultCode gives code -100; for example, a null
                    // transformer output becomes AppException(-100, null).
                    ResultData.error<Any?>(AppException(data?.resultCode?:-100, data?.resultMessage))
                }
            }
        }
        is ApiEmptyResponse -> {
        }
        is ApiErrorResponse -> {
            L.e("出错数据",response.toString())
            ResultData.error<Any?>(response.exception)
        }
    }

    // Data stays null after empty or error responses, so complete receives null in those cases.
    ResultData.complete(data?.resultData)
}
