/*
 * Loads detail data for NewsDetailViewModel through a RequestAction and reports each stage to the
 * caller's callbacks. A cached value from mLoadCache, when present, is mapped into a success
 * ResultData, dispatched, and ends the call with no network request. Otherwise the stages run in
 * order: start, the api call wrapped as an ApiResponse, a transformed AppResult saved through
 * mSaveCache, a result chosen by its code, and complete. Every ResultData is routed by
 * requestStatus: SUCCESS to onSuccess, ERROR to onLoadError then onError, other statuses ignored.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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
 * 异步加载实现方法
 * @param action RequestAction
 * @param onSuccess Function1<Any?, Unit>
 * @param onError Function1<AppException?, Unit>
 */
suspend fun NewsDetailViewModel.requestDetailData(
    action: RequestAction<Any?>,
    onSuccess: (Any?) -> Unit,
    onError: (AppException?) -> Unit,
) {
    //读取缓存
    @Suppress("UNCHECKED_CAST")
    val cacheData = action.mLoadCache?.invoke() as LiveData<AppResult<Any?>>?
    if (cacheData?.value != null) {
        // The cached payload is mapped at once (a Transformations.map result holds no value until
        // it is observed), so this never waits for the cache source to emit. A cache LiveData with
        // no value yet, or a null payload, skips the cache.
        val cacheLiveData = MutableLiveData(
            cacheData.value!!.resultData?.let(SuccessResultMapper::apply)
        )
        //有缓存时直接返回缓存结果
        if (cacheLiveData.value != null) {
            val cacheResult = cacheLiveData.value!!
            // onLoadError receives the code and message before onError runs, here and at every
            // later stage.
            when (cacheResult.requestStatus) {
                RequestStatus.SUCCESS -> {
                    onSuccess.invoke(cacheResult.data)
                }
                RequestStatus.ERROR -> {
                    onLoadError(
                        cacheResult.error?.errCode,
                        cacheResult.error?.errorMsg
                    )
                    onError.invoke(cacheResult.error)
                }
                else -> {
                }
            }
            // Returning here skips the start, network and complete stages, so a cache hit gives at
            // most one callback.
            return
        }
    }

    //开始请求
    val startResult = ResultData.start<Any?>()
    when (startResult.requestStatus) {
        RequestStatus.SUCCESS -> {
            onSuccess.invoke(startResult.data)
        }
        RequestStatus.ERROR -> {
            onLoadError(
                startResult.error?.errCode,
                startResult.error?.errorMsg
            )
            onError.invoke(startResult.error)
        }
        else -> {
        }
    }

    //内容组装数据
    var result: AppResult<Any?>? = null

    //请求网络数据
    val response = try {
        ApiResponse.create(action.api?.invoke())
    } catch (ex: Throwable) {
        // Any throwable from the api call is converted by ExceptionHandle and wrapped, so a
        // failure becomes an ApiResponse instead of leaving this function.
        ApiResponse.create(ExceptionHandle.handleException(ex))
    }
    when (response) {
        is ApiEmptyResponse -> {

        }
        is ApiSuccessResponse -> {//使用转换函数转换结果
            // result stays null when transformer is null or returns null; the code check below
            // then takes the else branch with errCode -100, and complete receives null.
            result = action.transformer?.invoke(response.body)
            if (result != null) {
                action.mSaveCache?.let {  //保存缓存
                    // Saving runs on the IO dispatcher and is awaited, so the cache is written
                    // before the result callbacks below fire.
                    withContext(Dispatchers.IO) {
                        it.invoke(result)
                    }
                }
            }
        }
        is ApiErrorResponse -> {
            L.e("出错数据", response.toString())
            // An error response reports only this stage; result stays null, so the code check is
            // skipped but complete still runs with null data.
            var errorResult = ResultData.error<Any?>(response.exception)
            when (errorResult.requestStatus) {
                RequestStatus.SUCCESS -> {//成功
                    onSuccess.invoke(errorResult.data)
                }
                RequestStatus.ERROR -> {
                    onLoadError(
                        errorResult.error?.errCode,
                        errorResult.error?.errorMsg
                    )
                    onError.invoke(errorResult.error)
                }
                else -> {
                }
            }
        }
    }

    // Only a successful response reaches the code check; an empty response emits nothing and goes
    // straight to complete.
    if (response is ApiSuccessResponse) {
        // Code 0 yields a success carrying resultData and msg; for example code 5 with resultCode
        // 5 gives AppException(5, resultMessage).
        var resultData = when (result?.code) {
            0 -> {
                ResultData.success(
                    result!!.resultData,
                    false,
                    result.msg
                )
            }
            -1, 488888888 -> {
                // Both codes are reported with errCode -1, whichever one arrived.
                val error = AppException(
                    -1,
                    result?.resultMessage
                )
                ResultData.error(error)
            }
            else -> {
                val error = AppException(
                    result?.resultCode ?: -100,
                    result?.resultMessage
                )
                ResultData.error(error)
            }
        }
        when (resultData.requestStatus) {
            RequestStatus.SUCCESS -> {//成功
                onSuccess.invoke(resultData.data)
            }
            RequestStatus.ERROR -> {
                onLoadError(
                    resultData.error?.errCode,
                    resultData.error?.errorMsg
                )
                onError.invoke(resultData.error)
            }
            else -> {
            }
        }
    }

    //请求完成
    var resultData = ResultData.complete(result?.resultData)
    // complete always fires last, after errors too, carrying the transformed resultData or null.
    when (resultData.requestStatus) {
        RequestStatus.SUCCESS -> {//成功
            onSuccess.invoke(resultData.data)
        }
        RequestStatus.ERROR -> {//错误
            onLoadError(
                resultData.error?.errCode,
                resultData.error?.errorMsg
            )
            onError.invoke(resultData.error)
        }
        else -> {
        }
    }
}
