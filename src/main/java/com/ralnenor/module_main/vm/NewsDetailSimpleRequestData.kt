/*
 * Runs one request described by a RequestAction and forwards only usable data to a single
 * callback. If the action supplies a cache loader and it returns a value, that value is delivered
 * and the call ends. Otherwise the api lambda runs and a thrown error becomes an error response. A
 * success body goes through the transformer, and the transformed result is saved through
 * mSaveCache on the IO dispatcher. Every stage is wrapped as a ResultData and passed through the
 * local goSuccess gate, the one place that decides what reaches onSuccess.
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
 * Only SUCCESS states that carry non-null data reach onSuccess, so start, error and complete
 * results are always dropped here.
 */
suspend fun <T> simpleRequestData(action: RequestAction<T>, onSuccess: (data: T) -> Unit) {
  // Every stage below goes through this gate, so the callback sees data only from stages whose
  // status is SUCCESS and whose data is non-null.
  fun goSuccess(data: ResultData<T>) {
    if (data.requestStatus == RequestStatus.SUCCESS) {
      data.data?.let { onSuccess(it) }
    }
  }

  // 如果提供缓存读取逻辑, 读取缓存
  action.mLoadCache?.let { loadCache ->
    loadCache()?.let { cache ->
      ResultData.success(cache.value!!.resultData, true).let { resultData ->
        goSuccess(resultData)
        // A cached value ends the call, so no network request is made and the cache is not
        // refreshed.
        return
      }
    }
  }

  // The start stage passes the same gate; whether it reaches onSuccess depends only on the status
  // and data that ResultData.start sets.
  goSuccess(ResultData.start())

  // Any exception from the api call is converted into an error response instead of escaping this
  // suspend function.
  val response = try {
    ApiResponse.create(action.api?.invoke())
  } catch (e: Throwable) {
    ApiResponse.create(ExceptionHandle.handleException(e))
  }

  // Stays null for empty and error responses, so the final complete stage then carries null data.
  var resultState: AppResult<T>? = null
  
  when (response) {
    
    is ApiSuccessResponse -> {
      // A missing transformer leaves resultState null, which skips the save and sends the code
      // check to the else branch with code -100.
      resultState = action.transformer?.invoke(response.body)
      // 如果提供缓存存储逻辑, 请求成功后存储新数据
      resultState?.let {
        // The cache is written before the result code is checked, so error results are stored too.
        action.mSaveCache?.let { saveCache ->
          withContext(Dispatchers.IO) { saveCache(it) }
        }
      }
      // Example: a result whose code is 5 produces an error built from its resultCode, or from
      // -100 if resultCode is null.
      when (resultState?.code) {
        // Only code 0 is reported as success to the caller.
        0 -> goSuccess(ResultData.success(resultState?.resultData, false, resultState.msg))
        -1, 488888888 -> goSuccess(ResultData.error(AppException(-1, resultState?.resultMessage)))
        else -> goSuccess(
          ResultData.error(
            AppException(
              resultState?.resultCode ?: -100,
              resultState?.resultMessage
            )
          )
        )
      }
    }
    
    is ApiEmptyResponse -> {
    
    }
    
    is ApiErrorResponse -> {
      L.e("出错数据", response.toString())
      // The exception already held by the error response is passed on as the error stage.
      goSuccess(ResultData.error(response.exception))
    }
  }

  // Runs on every path that skips the cache, including errors and empty responses.
  goSuccess(ResultData.complete(resultState?.resultData))
}
