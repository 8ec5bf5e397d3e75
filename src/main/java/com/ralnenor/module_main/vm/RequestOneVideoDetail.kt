/*
 * Fetches one video-detail item for VideoDetailViewModel and reports it through detailList as a
 * one-element list, or an empty list when the data is null. The cache loader from the
 * RequestAction is tried first, and a mapped cache value ends the call without using the network.
 * Otherwise four stages run in order: a start result, the network call through requestAction.api,
 * conversion of the body by requestAction.transformer with a cache save on the IO dispatcher, and
 * a complete result built from the converted data. Each stage posts to detailList only when its
 * status is SUCCESS, so one call can post more than once.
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
import com.ralnenor.module_main.model.HomeNewsBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

suspend fun VideoDetailViewModel.requestOneVideoDetail(requestAction: RequestAction<HomeNewsBean>) {

    // 先去请求缓存数据
    requestAction.mLoadCache?.let {
        // The loader itself may return null, and then the network path runs.
        it()?.let {
            // Assumes the loaded cache LiveData already holds a value; a null value here throws.
            // map on a LiveData with no observer is not active, so this value may be null and the
            // network path then runs.
            Transformations.map(MutableLiveData(it.value!!.resultData)) {
                ResultData.success(it, true)
            }.value?.let {
                when (it.requestStatus) {
                    RequestStatus.SUCCESS -> detailList.postValue(
                        java.util.ArrayList<HomeNewsBean>().apply {
                            it.data?.let {
                                add(it)
                            }
                        })
                    else -> {}
                }
                // Any mapped cache value returns here whatever its status, so a non-SUCCESS cached
                // result posts nothing and still skips the network.
                return
            }
        }
    }

    // The start stage goes through the same SUCCESS check as the other stages, so it only posts if
    // that status comes back.
    val start = ResultData.start<HomeNewsBean>()
    when (start.requestStatus) {
        RequestStatus.SUCCESS ->   detailList.postValue(
            java.util.ArrayList<HomeNewsBean>().apply {
                start.data?.let {
                    add(it)
                }
            })
        else -> {}
    }

    // Any Throwable from the api call is turned into a response by ExceptionHandle, so the later
    // stages still run instead of the function throwing.
    val response = try {
        ApiResponse.create(requestAction.api?.invoke())
    } catch (e: Throwable) {
        //网络请求异常处理
        ApiResponse.create(ExceptionHandle.handleException(e))
    }

    // Declared outside the when so the complete stage can reuse the converted data; it stays null
    // for empty and error responses.
    var sourceResultData: AppResult<HomeNewsBean>? = null

    val resultData: ResultData<HomeNewsBean?>? =
        when (response) {
            //网络请求成功处理
            is ApiSuccessResponse -> {
                // A null transformer or a null result leaves sourceResultData null, which skips
                // the cache save and reaches the else branch below with errCode -100.
                sourceResultData = requestAction.transformer?.invoke(response.body)
                sourceResultData?.let {
                    requestAction.mSaveCache?.let {
                        // This coroutine suspends until the save on Dispatchers.IO finishes, so
                        // the result is cached before any status is posted.
                        withContext(Dispatchers.IO) {
                            it(sourceResultData)
                        }
                    }
                }
                // code 为 0 表示成功，-1 与 488888888 统一按 -1 报错
                when (sourceResultData?.code) {
                    // For example, code 0 gives a success with the second argument false (the
                    // cache path uses true) and msg or an empty string. Code 5 gives an error
                    // carrying resultCode, or -100 when resultCode is null.
                    0 -> ResultData.success(
                        sourceResultData!!.resultData,
                        false,
                        sourceResultData?.msg ?: ""
                    )
                    -1, 488888888 -> ResultData.error(
                        AppException(
                            -1,
                            sourceResultData?.resultMessage
                        )
                    )
                    else -> ResultData.error(
                        AppException(
                            sourceResultData?.resultCode
                                ?: -100,
                            sourceResultData?.resultMessage
                        )
                    )
                }
            }
            is ApiEmptyResponse -> null
            is ApiErrorResponse -> {
                L.e("出错数据", response.toString())
                ResultData.error(response.exception)
            }
        }
    // A null resultData, from an empty response, matches no branch, so nothing is posted for this
    // stage.
    when (resultData?.requestStatus) {
        RequestStatus.SUCCESS -> detailList.postValue(java.util.ArrayList<HomeNewsBean>().apply {
            resultData.data?.let {
                add(it)
            }
        })
        else -> {}
    }

    // Built from sourceResultData's data whatever its code was, so this stage can carry data even
    // after the code check produced an error.
    val complete = ResultData.complete<HomeNewsBean?>(sourceResultData?.resultData)
    when (complete.requestStatus) {
        RequestStatus.SUCCESS ->  detailList.postValue(
            java.util.ArrayList<HomeNewsBean>().apply {
                complete.data?.let {
                    add(it)
                }
            })
        else -> {}
    }
}
