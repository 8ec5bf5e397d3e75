/*
 * Runs one report-status request described by a RequestAction and passes each resulting ResultData
 * to a single callback. A cached value, when present, skips the network. Otherwise the action's
 * api lambda is called, and its body is passed through the transformer, saved through mSaveCache
 * and sorted by result code into a success or an error. A complete result is built after every
 * network branch. Every stage goes through letNotNull, so the callback only receives a non-null
 * ReportStatusModel from results whose status is SUCCESS.
 */
package com.ralnenor.module_main.little_report.vm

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
import com.ralnenor.module_main.little_report.model.ReportStatusModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * 不处理状态
 */
suspend fun simpleRequestData(
    action: RequestAction<ReportStatusModel?>,
    onSuccess: (ReportStatusModel) -> Unit
) {
    // The cache lambda is optional; a null lambda or a null result goes straight to the network.
    val cacheResult = action.mLoadCache?.invoke()
    if (cacheResult != null) {
        val dbUser = Transformations.map<ReportStatusModel?, ResultData<ReportStatusModel?>>(
            MutableLiveData(cacheResult.value!!.resultData)
        ) { ResultData.success(it, true) }
        //缓存有数据时直接返回
        if (dbUser.value != null) {
            dbUser.value!!.letNotNull {
                onSuccess(it)
            }
            // Returning here means a cache hit makes no network call, no save and no complete
            // result.
            return
        }
    }

    var loadingUser = ResultData.start<ReportStatusModel?>()
    loadingUser?.letNotNull {
        onSuccess(it)
    }

    // A throw from the api lambda is converted by ExceptionHandle and wrapped again, so it reaches
    // the same when block instead of escaping.
    val originResult = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create<AppResult<ReportStatusModel?>>(ExceptionHandle.handleException(e))
    }
    var authUser: AppResult<ReportStatusModel?>? = null
    when (originResult) {
        is ApiSuccessResponse -> {
            authUser = action.transformer?.invoke(originResult.body)
            // Any non-null transformed result is saved on the IO dispatcher before its code is
            // checked, so error replies are cached too.
            authUser?.let {
                //保存数据
                action.mSaveCache?.let { saveCache ->
                    withContext(Dispatchers.IO) {
                        saveCache.invoke(it)
                    }
                }
            }
            // A null transformer or a null result gives a null code, which falls to the else
            // branch.
            when (authUser?.code) {
                0 -> {
                    var success =
                        ResultData.success<ReportStatusModel?>(
                            authUser?.resultData,
                            false,
                            authUser?.msg
                        )
                    success?.letNotNull {
                        onSuccess(it)
                    }
                }
                -1,
                488888888 -> {
                    // Both codes are reported with the fixed code -1 rather than the server's
                    // resultCode.
                    var error =
                        ResultData.error<ReportStatusModel?>(
                            AppException(
                                -1,
                                authUser?.resultMessage
                            )
                        )
                    error?.letNotNull {
                        onSuccess(it)
                    }
                }
                else -> {   //判定为请求成功，但是返回错误
                    // If resultCode is null, the exception code becomes -100.
                    var error =
                        ResultData.error<ReportStatusModel?>(
                            AppException(
                                authUser?.resultCode ?: -100,
                                authUser?.resultMessage
                            )
                        )
                    error?.letNotNull {
                        onSuccess(it)
                    }
                }
            }
        }
        is ApiEmptyResponse -> {

        }
        is ApiErrorResponse -> {
            // The exception carried by the error response is forwarded as an error result after
            // being logged.
            L.e("出错数据", originResult.toString())
            var error: ResultData<ReportStatusModel?>? = ResultData.error(originResult.exception)
            error?.letNotNull {
                onSuccess(it)
            }
        }
    }

    //结束通知
    var completeUser = ResultData.complete<ReportStatusModel?>(authUser?.resultData)
    // authUser stays null on empty or failed responses, so the complete result then carries null
    // data.
    completeUser?.letNotNull {
        onSuccess(it)
    }
}

/**
 * 仅在状态为 SUCCESS 且数据不为空时回调
 */
private inline fun ResultData<out ReportStatusModel?>.letNotNull(block: (ReportStatusModel) -> Unit) {
    // Results from start, error and complete also pass through here, so whether they reach the
    // callback depends on the status each factory assigns.
    if (requestStatus == RequestStatus.SUCCESS) {
        data?.let(block)
    }
}
