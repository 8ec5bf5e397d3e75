/*
 * Runs one request as a suspend call and reports each stage through the block callback. A non-null
 * cached value is reported once as a success flagged true, and the run ends there. Otherwise the
 * callback gets start, then a success or error built from the transformed response, then complete.
 * A non-null transformed result is passed to the save-cache action on the IO dispatcher before it
 * is reported.
 */
package com.ralnenor.lib_network.request

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.ralnenor.lib_network.base.AppResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * 请求的具体业务逻辑过程
 */
internal class RequestDataBlock<ResponseType, ResultType>(
    private val action: TransformRequestAction<AppResult<ResponseType>, AppResult<ResultType>>,
    private val block: (ResultData<ResultType>) -> Unit
) {
    suspend operator fun invoke() {
        // 首先取缓存，如果需要的话
        val mLoadCache: (() -> LiveData<AppResult<ResultType>>?)? = action.mLoadCache
        // A cache hit needs a non-null LiveData whose current value has non-null resultData; an
        // empty LiveData or null data falls through to the network.
        if (mLoadCache != null) {
            val cacheLiveData = mLoadCache()
            if (cacheLiveData != null) {
                val cachedData = cacheLiveData.value?.resultData
                // This MutableLiveData is only a local holder for the wrapped value and is never
                // observed.
                val dataLiveData = MutableLiveData(cachedData?.let { ResultData.success(it, true) })
                if (dataLiveData.value != null) {
                    block(dataLiveData.value!!)
                    // 从缓存中取到了，不需要再从网络中取
                    return
                }
            }
        }

        // 开始请求网络资源
        block(ResultData.start())

        // Throwables from the api call are converted by ExceptionHandle and wrapped like a normal
        // result, so the when below sees failures as a response type and not as an exception.
        val response = try {

            val result = action.api?.invoke()
            ApiResponse.create(result)
        } catch (e: Throwable) {
            ApiResponse.create(ExceptionHandle.handleException(e))
        }

        when (response) {
            is ApiEmptyResponse -> {
                // An empty response reports no success or error, only complete with null data.
                block(ResultData.complete(null))
            }
            is ApiSuccessResponse -> {
                val result = action.transformer.invoke(response.body)
                // The cache is saved for any non-null transformed result, whatever its code,
                // before the callback is told.
                if (result != null) {
                    action.mSaveCache?.let {
                        // 在 IO 线程保存缓存
                        withContext(Dispatchers.IO) {
                            SaveCacheBlock(it, result).invoke()
                        }
                    }
                }
                // A null result has a null code and takes the else branch, which reports code
                // -100.
                when (result?.code) {
                    0 -> {
                        block(ResultData.success(result!!.resultData, false, result.msg))
                    }
                    -1, 488888888 -> {
                        // Codes -1 and 488888888 are both reported as an AppException with code
                        // -1.
                        block(
                            ResultData.error(
                                AppException(
                                    -1,
                                    result?.resultMessage
                                )
                            )
                        )
                    }
                    else -> {
                        block(
                            ResultData.error(
                                AppException(
                                    result?.resultCode ?: -100,
                                    result?.resultMessage
                                )
                            )
                        )
                    }
                }
                // Complete always follows the success or error here, carrying the data when a
                // result exists.
                block(ResultData.complete(result?.resultData))
            }
            is ApiErrorResponse -> {
                L.e("出错数据", response.toString());
                block(ResultData.error(response.exception))
                block(ResultData.complete(null))
            }
        }
    }
}

internal suspend fun <ResponseType, ResultType> requestDataBlock(
    action: TransformRequestAction<AppResult<ResponseType>, AppResult<ResultType>>,
    block: (ResultData<ResultType>) -> Unit
) = RequestDataBlock(action, block).invoke()
