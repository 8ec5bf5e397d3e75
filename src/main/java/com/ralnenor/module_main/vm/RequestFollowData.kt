/*
 * Runs a RequestAction for a follow operation and reports the outcome through a callback tagged
 * with type. A usable cached value is handled and ends the call early. Otherwise a start status is
 * handled, the api call runs, and its response is transformed, cached on the IO dispatcher and
 * mapped by result code. Every status passes through the local handle function, and a complete
 * status closes the network path.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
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
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L

suspend fun <T> RequestAction<T>.requestFollowData(
    callback: (isSuccess: Boolean, type: Int, err: String?) -> Unit,
    type: Int,
    target_id:String
) {
    // Only ERROR and SUCCESS reach the callback; start and complete statuses are ignored here.
    fun handle(data: ResultData<T>) {
        when(data.requestStatus){
            RequestStatus.ERROR -> {
                callback.invoke(false, type, data.error?.errorMsg)
            }

            RequestStatus.SUCCESS -> {
                callback.invoke(true, type, null)
                // A type of 1 on success also records a collection point for target_id.
                if(type == 1){
                    collectionPoint(CollectPointPostModel(bizCode = "EB1017", eventCode = "UE0009", relationCode = target_id))
                }
            }

            else -> {
            }
        }
    }

    var resultData:AppResult<T>? = null

    // Code 0 becomes success; -1 and 488888888 become an error with code -1; anything else becomes
    // an error with resultCode, or -100 when that is null. A null result has a null code, so it
    // lands in the last branch as an error with code -100.
    val mapResult: (AppResult<T>?) -> Unit ={
        val code = it?.code
        val data = if (code == 0) {
            ResultData.success(
                it!!.resultData,
                isCache = false,
                msg = it.msg
            )
        } else if (code == -1 || code == 488888888) {
            ResultData.error(AppException(-1, it?.resultMessage))
        } else {
            val exception = AppException(
                it?.resultCode?: -100,
                it?.resultMessage
            )
            ResultData.error(exception)
        }
        handle(data)
    }



    //读取本地缓存，
    mLoadCache?.invoke()?.let { localData ->
        val map = Transformations.map(
            MutableLiveData((localData as LiveData<AppResult<T>>).value!!.resultData),
            PostFollowMapper as Function<T?, ResultData<T>>
        )
        // A non-null mapped cache value is handled and returns, so the network request and the
        // complete status are skipped.
        map.value?.let {
            handle(it)
            return
        }
    }
    handle(ResultData.start())

    // Exceptions thrown by the api call are turned into an error response instead of propagating.
    try {
        ApiResponse.create(api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(
            ExceptionHandle.handleException(
                e
            )
        )
    }.run {
        when (this) {
            is ApiEmptyResponse -> {
            }

            is ApiSuccessResponse -> {
                // The transformed result is saved even when its code is not 0, and saving happens
                // before mapResult handles it.
                resultData = transformer?.invoke(body)
                resultData?.let {
                    mSaveCache?.let { saveInvoker ->
                        withContext(Dispatchers.IO) {
                            saveInvoker.invoke(it)
                        }
                    }
                }
                mapResult(resultData)
            }

            is ApiErrorResponse -> {
                L.e("出错数据", this.toString())
                handle(ResultData.error(this.exception))
            }
        }

    }
    // Completion carries the transformed payload, or null when the response was empty or an error.
    handle(ResultData.complete(resultData?.resultData))
}
