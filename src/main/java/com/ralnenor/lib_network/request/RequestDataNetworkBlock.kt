/*
 * Runs one request for a TransformRequestAction and reports each stage through block in order: an
 * optional cached result, then start, then success or error, then complete. The raw response is
 * wrapped by ApiResponse.create; a successful body is transformed, cached on the IO dispatcher
 * when a saver is set, and its code decides between success and error.
 */
package com.ralnenor.lib_network.request

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.ralnenor.lib_network.base.AppResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * 1、将结果通知给外部，相对于LiveData而言更为简洁
 * 2、如果存在本地有缓存，加载本地到数据回调出去，做快速的用户加载
 */
internal suspend fun <ResponseType, ResultType> requestDataNetworkBlock(
    action: TransformRequestAction<AppResult<ResponseType>, AppResult<ResultType>>,
    block: (ResultData<ResultType>) -> Unit
) {
    //如果缓存存在，那么优先加载缓存的数据
    action.mLoadCache?.invoke()?.let {
        // The double-bang throws if the cached holder's value is null, so a cache loader must
        // return a LiveData whose value is already set.
        val cacheResult = Transformations.map(MutableLiveData(it.value!!.resultData)) { data ->
            ResultData.success(data, true)
        }
        // Transformations.map yields a LiveData with no value until it is observed, so this check
        // only sees null unless the map result is already set; when it does hold a value, the
        // cached data is the only callback.
        if (cacheResult.value != null) {
            block.invoke(cacheResult.value!!)
            return
        }
    }

    // Start is signalled only when the network path runs, before the api call.
    block.invoke(ResultData.start())

    // A throw from the api call is not rethrown: ExceptionHandle turns it into an AppException,
    // which is passed to ApiResponse.create, so the flow goes on to error and complete.
    val response = try {
        (action.api?.invoke()).run { ApiResponse.create(this) }
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }

    // An empty response reports neither success nor error, so only complete follows, with null
    // data.
    val appResult: AppResult<ResultType>? = when (response) {
        is ApiEmptyResponse -> null
        is ApiSuccessResponse -> {
            // The transformer may return null, which skips the cache save and leads to error code
            // -100.
            val result = action.transformer.invoke(response.body)
            result?.run {
                action.mSaveCache?.also {
                    // Saving the cache runs on the IO dispatcher and finishes before the result is
                    // passed to block.
                    withContext(Dispatchers.IO) {
                        it(this@run)
                    }
                }
            }
            // Only code 0 counts as success; -1 and the other listed code both map to error code
            // -1, and a null result gives -100.
            when (result?.code) {
                0 -> {
                    // result is non-null here because its code matched 0.
                    block.invoke(ResultData.success(result!!.resultData, false, result.msg))
                }
                -1,
                488888888 -> {
                    block.invoke(
                        ResultData.error(
                            AppException(-1, result?.resultMessage)
                        )
                    )
                }
                else -> {
                    block.invoke(
                        ResultData.error(
                            AppException(result?.resultCode ?: -100, result?.resultMessage)
                        )
                    )
                }
            }
            // Returned so that complete can carry the result's data, even when its code led to an
            // error.
            result
        }
        is ApiErrorResponse -> {
            L.e("出错数据", response.toString())
            block.invoke(ResultData.error(response.exception))
            null
        }
    }
    // Complete is always sent last, also after an error or empty response, carrying null data
    // then.
    block.invoke(ResultData.complete(appResult?.resultData))
}
