/*
 * Runs one report-comment request as a suspend call and turns each stage into feedback on an
 * AtCommentListView. If the action's cache loader yields LiveData whose value maps to a non-null
 * ResultData, that status is handled and the network is skipped. Otherwise it signals start, calls
 * the action's api, transforms a successful body, optionally saves it on Dispatchers.IO, then
 * reports success or error. Every network path ends with a complete status.
 */
package com.ralnenor.module_main.view.comment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.ralnenor.lib_base.utils.toastShort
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
 * Holds the action supplying api, transformer and optional cache hooks, and the view whose
 * mInterface gets loading callbacks.
 */
class ReportCommentRequest constructor(
    private val action: RequestAction<Any?>,
    private val view: AtCommentListView) {

    suspend fun run() {
        action.mLoadCache?.apply {
            val result = this() as LiveData<AppResult<*>>?
            if (result != null) {
                val transform: LiveData<ResultData<Any?>?> =
                    MutableLiveData(ReportCommentResultMapper.apply(result.value!!.resultData))
                if (transform.value != null) {
                    handleStatus(transform.value!!)
                    // After a cache hit run sends no start or complete status of its own.
                    return
                }
            }
        }
        handleStatus(ResultData.start<Any?>())
        var result: AppResult<*>?
        val response: ApiResponse<Any?> = try {
            ApiResponse.create(action.api?.invoke())
        } catch (e: Throwable) {
            // A thrown error is converted and wrapped too, so failures reach the when below
            // instead of leaving run.
            ApiResponse.create(ExceptionHandle.handleException(e))
        }
        when (response) {
            is ApiSuccessResponse<*> -> {
                // The body is cast to AppResult and passed through the action's transformer, whose
                // output may be null.
                result = action.transformer.invoke(response.body as AppResult<Any?>)
                result?.apply {
                    action.mSaveCache?.apply {
                        // The save hook runs on the IO dispatcher before any status is reported.
                        withContext(Dispatchers.IO) {
                            val save: (AppResult<*>) -> Unit = this@apply
                            save((result as AppResult<*>))
                        }
                    }
                }
                when{
                    //成功
                    result?.code == 0 -> handleStatus(ResultData.success<Any?>(result!!.resultData, false, result!!.msg))
                    //出错
                    result?.code == -1 || result?.code == 488888888 -> handleStatus(ResultData.error<Any?>(AppException(-1, result?.resultMessage)))
                    //业务出错
                    else -> handleStatus(ResultData.error<Any?>(
                        AppException(
                            result?.resultCode ?: -100,
                            result?.resultMessage
                        )))
                }
            }
            is ApiErrorResponse<*> -> {
                L.e("出错数据", response.toString())
                handleStatus(ResultData.error<Any?>(response.exception))
                result = null
            }
            is ApiEmptyResponse<*> -> result = null
        }
        // After an error or empty response result is null, so complete carries null data.
        handleStatus(ResultData.complete<Any?>(result?.resultData))
    }

    private fun handleStatus(data: ResultData<*>) {
        when (data.requestStatus) {
            // A null mInterface skips the loading callbacks.
            RequestStatus.START -> view.mInterface?.showCommentLoading() ?: Unit
            RequestStatus.COMPLETE -> view.mInterface?.hiddenCommentLoading() ?: Unit
            RequestStatus.SUCCESS -> {
                toastShort("举报评论成功")
            }
            RequestStatus.ERROR -> toastShort(data.error?.errorMsg)
        }
    }

}

/** Sends the report of a comment shown in view through this request. */
@Suppress("UNCHECKED_CAST")
suspend fun RequestAction<*>.reportCommentRequestData(view: AtCommentListView) =
    ReportCommentRequest(this as RequestAction<Any?>, view).run()
