/*
 * Pins or unpins a comment through a RequestAction and shows each request stage in the comment
 * list. When a cached value maps to a non-null result, it is handled on its own and the network
 * call is skipped. Otherwise START is reported, the api result is wrapped as an ApiResponse, a
 * success body is transformed, optionally cached and mapped by code to success or error, and
 * COMPLETE comes last. checkRequestStatus turns each stage into UI work.
 */
package com.ralnenor.module_main.view.comment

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
import com.ralnenor.module_main.model.CommentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * 评论的置顶
 * @param isTop 是否置顶评论，1为置顶
 */
suspend fun CommentListView.onOperateTopRequest(
    action: RequestAction<Any?>,
    cId: String,
    model: CommentModel,
    isTop: Int
) {
    //LoadCache执行
    action.mLoadCache?.invoke()?.let {
        Transformations.map(MutableLiveData(it.value!!.resultData), OperateTopSuccessMapper)?.let {
            // A null mapped value abandons the cache path and falls through to the network
            // request.
            it.value ?: return@let
            checkRequestStatus(it.value!!, cId, model,isTop)
            // Returning here skips START and COMPLETE, so no loading indicator is shown for a
            // cached result.
            return
        }
    }

    checkRequestStatus(ResultData.start(), cId, model,isTop)
    // Declared outside the when so COMPLETE can carry its data; it stays null for empty or error
    // responses.
    var realResult: AppResult<Any?>? = null
    // 对网络请求异常等问题进行捕获，并包装成ApiResponse
    val response = try {
        // Any thrown failure is wrapped as an error response, so the when below always receives an
        // ApiResponse<AppResult<Any?>> and never propagates the exception.
        ApiResponse.create(action.api?.invoke())
    } catch (ex: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(ex))
    }
    response.run {
        when (this) {
            is ApiEmptyResponse<*> -> {
            }
            is ApiSuccessResponse<*> -> {
                realResult = action.transformer.invoke(body as AppResult<Any?>)
                realResult?.run {
                    // The cache is saved on the IO dispatcher, and the save is awaited before the
                    // status is reported.
                    action.mSaveCache?.let {
                        withContext(Dispatchers.IO) {
                            it.invoke(this@run)
                        }
                    }
                }
                // Code 0 gives success. Both -1 and 488888888 become error code -1. Any other
                // code, such as 5, is kept, and -100 is used when resultCode is null.
                when (realResult?.code) {
                    0 -> checkRequestStatus(
                        ResultData.success(
                            realResult!!.resultData,
                            false,
                            realResult!!.msg
                        ), cId, model,isTop
                    )
                    -1, 488888888 -> checkRequestStatus(
                        ResultData.error(
                            AppException(
                                -1,
                                realResult?.resultMessage
                            )
                        ), cId, model,isTop
                    )
                    else -> checkRequestStatus(
                        ResultData.error(
                            AppException(
                                realResult?.resultCode ?: -100,
                                realResult?.resultMessage
                            )
                        ), cId, model,isTop
                    )
                }
            }
            is ApiErrorResponse<*> -> {
                L.e("出错数据", toString())
                checkRequestStatus(ResultData.error(exception), cId, model,isTop)
            }
        }
    }
    // Reached after success, error and empty responses alike, so the loading indicator is hidden.
    checkRequestStatus(ResultData.complete(realResult?.resultData), cId, model,isTop)
}

private fun CommentListView.checkRequestStatus(type: ResultData<Any?>, cId: String, model: CommentModel, isTop: Int) {
    when (type.requestStatus) {
        RequestStatus.START -> mInterface?.showCommentLoading()
        RequestStatus.COMPLETE -> {
            mInterface?.hiddenCommentLoading()
        }
        RequestStatus.SUCCESS -> {
            // The old entry is removed before insertion, so the comment appears once with the new
            // top value: isTop 1 gives true and 0 gives false.
            handleDelete(cId, false)
            model.top = isTop == 1
            insetComment(model)
        }
        RequestStatus.ERROR -> {
            toastShort(type.error?.errorMsg)
        }
        else -> {
        }
    }
}
