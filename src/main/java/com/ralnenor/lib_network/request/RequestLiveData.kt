/*
 * The LiveData form of the same request flow: it emits the cached value, start, success or error,
 * and complete into the LiveDataScope. liveDataBlock packages this as a block with the signature a
 * liveData builder runs.
 */
package com.ralnenor.lib_network.request

import android.util.Log
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.ralnenor.lib_network.base.AppResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 网络请求套接liveData
 */
/** The block requestLiveData runs in its LiveData. */
internal val <ResponseType, ResultType> TransformRequestAction<AppResult<ResponseType>, AppResult<ResultType>>.liveDataBlock: suspend LiveDataScope<ResultData<ResultType>>.() -> Unit
    get() = { requestLiveData(this@liveDataBlock) }

suspend fun <ResponseType, ResultType> LiveDataScope<ResultData<ResultType>>.requestLiveData(
    action: TransformRequestAction<AppResult<ResponseType>, AppResult<ResultType>>
) {
    action.mLoadCache?.invoke()?.let {
        // it.value must be non-null here, or the double-bang throws before anything is emitted.
        val cacheResult = Transformations.map(MutableLiveData(it.value!!.resultData)) { data ->
            ResultData.success<ResultType>(data, true)
        }
        // Unlike the callback version, the cached source is attached and the request still
        // continues.
        emitSource(cacheResult)
    }
    // Calling emit after emitSource detaches the cached source, so the values that follow replace
    // the cached one.
    emit(ResultData.start())

    val response = try {
        (action.api?.invoke()).run { ApiResponse.create(this) }
    } catch (e: Throwable) {
        // Thrown failures are mapped by ExceptionHandle and wrapped, so the flow continues to
        // error and complete rather than throwing.
        ApiResponse.create(ExceptionHandle.handleException(e))
    }

    // An empty response emits no success or error, only complete with null data.
    val appResult: AppResult<ResultType>? = when (response) {
        is ApiEmptyResponse -> null
        is ApiSuccessResponse -> {
            val result = action.transformer.invoke(response.body)
            result?.run {
                action.mSaveCache?.also {
                    // The cache is written before success or error is emitted.
                    withContext(Dispatchers.IO) {
                        it(this@run)
                    }
                }
            }
            // Success here depends on isResultSuccess, not on code 0 as in the callback variant.
            if (result != null && result.isResultSuccess) {
                emit(ResultData.success(result.resultData, false, result.msg))
            } else {
                // A null result gives code -100, and a result that is not successful keeps its own
                // resultCode and message.
                emit(ResultData.error(AppException(result?.resultCode ?: -100, result?.resultMessage)))
            }
            result
        }
        is ApiErrorResponse -> {
            Log.e("出错数据", response.toString())
            emit(ResultData.error(response.exception))
            null
        }
    }
    // Complete is emitted on every path, with null data when no result exists.
    emit(ResultData.complete(appResult?.resultData))
}
