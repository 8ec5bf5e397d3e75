/*
 * Toggles a comment's top flag through a RequestAction and drives the list view's UI through each
 * stage. A non-null cached result, mapped by OperateTopResultMapper, returns early. Otherwise
 * START is shown, the api is called, the body is transformed and optionally saved, the code is
 * turned into success or error, and COMPLETE always follows. handleStatus maps each stage to
 * loading, a toast, or a list update.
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
import com.ralnenor.module_main.model.AtCommentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

suspend fun AtCommentListView.requestOperateTop(action: RequestAction, cId: String, model: AtCommentModel) {
    val cache = action.mLoadCache?.invoke()
    cache?.let {
        // The cache holder must already contain a value, because it is dereferenced with !!, so an
        // empty holder throws here before any network work.
        val resultData = cache.value!!.resultData
        // The cached value is mapped synchronously; a null mapping result falls through to the
        // network request instead of returning.
        val cacheResult = MutableLiveData(OperateTopResultMapper.apply(resultData))
        if (cacheResult.value != null) {
            handleStatus(cacheResult.value!!, cId, model)
            return
        }
    }
    // START and the final COMPLETE are sent only on the network path, so a cache hit neither shows
    // nor hides the loading indicator.
    handleStatus(ResultData.start(), cId, model)
    val response = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        // A throw from the api call becomes an error response through ExceptionHandle instead of
        // leaving this function.
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    var appResult: AppResult<Any?>? = null
    when (response) {
        is ApiEmptyResponse -> {
        }
        is ApiSuccessResponse -> {
            appResult = action.transformer?.invoke(response.body)
            appResult?.let {
                if (action.mSaveCache != null) {
                    withContext(Dispatchers.IO) {
                        action.mSaveCache?.invoke(it)
                    }
                }
            }
            // For example, code 0 gives success, code -1 or 488888888 gives an error with code -1,
            // and code 5 with no resultCode gives an error with -100; a null appResult also ends
            // up with -100.
            val resultData = when (appResult?.code) {
                0 -> {
                    ResultData.success(appResult?.resultData, false, appResult?.msg)
                }
                -1, 488888888 -> {
                    ResultData.error(AppException(-1, appResult?.resultMessage))
                }
                else -> {
                    val errorCode = appResult?.resultCode ?: -100
                    ResultData.error(AppException(errorCode, appResult?.resultMessage))
                }
            }
            handleStatus(resultData, cId, model)
        }
        is ApiErrorResponse -> {
            L.e("出错数据", response.toString())
            handleStatus(ResultData.error(response.exception), cId, model)
        }
    }
    handleStatus(ResultData.complete(appResult?.resultData), cId, model)
}

private fun AtCommentListView.handleStatus(resultData: ResultData<Any?>, cId: String, model: AtCommentModel) {
    when (resultData.requestStatus) {
        RequestStatus.START -> mInterface?.showCommentLoading()
        RequestStatus.COMPLETE -> mInterface?.hiddenCommentLoading()
        RequestStatus.SUCCESS -> {
            handleDelete(cId, false)
            // top is flipped after handleDelete and before insetComment, so insetComment receives
            // the toggled state.
            model.top = !model.top
            insetComment(model)
        }
        RequestStatus.ERROR -> toastShort(resultData.error?.errorMsg)
    }
}
