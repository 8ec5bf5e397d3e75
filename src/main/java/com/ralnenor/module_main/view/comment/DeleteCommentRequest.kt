/*
 * Deletes a comment through a RequestAction and turns each stage of the request into a view
 * update. invoke first asks the action's cache loader; if the mapped cache value is non-null, it
 * is dispatched as a success and the call ends there. Otherwise invoke dispatches START, runs the
 * api, and either transforms, saves and evaluates a success or dispatches an error. It then
 * dispatches COMPLETE. dispatch is the single place that maps a ResultData status onto the view's
 * loading, delete and toast calls.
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
import com.ralnenor.module_main.model.DeleteCommentModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L

// Runs the delete request for an @ comment and forwards every request state to the view.
class DeleteCommentRequest(
    private val action: RequestAction<Any?>,
    private val view: AtCommentListView,
    private val cId: String,
) {

    suspend operator fun invoke() {

        val cache = action.mLoadCache?.invoke()

        if (cache != null) {
            // 先把data准备好并分发。
            val liveData = cache.value!!.resultData

            val result: ResultData<Any?>? = Transformations
                .map(MutableLiveData(liveData), DeleteCommentSuccessMapper).value

            if (result != null) {

                dispatch(result)
                return
            }
        }
        dispatch(ResultData.start())
        // A Throwable from the api call goes through ExceptionHandle instead of escaping, so the
        // request still reaches COMPLETE.
        val networkResult = try {
            ApiResponse.create(action.api?.invoke())
        } catch (e: Throwable) {
            ApiResponse.create(ExceptionHandle.handleException(e))
        }
        // An empty response dispatches nothing except the final COMPLETE, which carries null data.
        val appResult: AppResult<*>? = when (networkResult) {
            is ApiEmptyResponse<*> -> null
            is ApiSuccessResponse<*> -> {

                val mData = action.transformer.invoke(networkResult.body as AppResult<Any?>)
                // 保存缓存
                if (mData != null) {
                    action.mSaveCache?.also {

                        // The cache is written on the IO dispatcher and awaited, so handleSuccess
                        // runs only after saving finishes.
                        withContext(Dispatchers.IO) {

                            it(mData)
                        }
                    }
                }
                handleSuccess(mData)
                mData
            }

            is ApiErrorResponse<*> -> networkResult.run {
                L.e("出错数据", networkResult.toString())
                dispatch(ResultData.error(exception))
                null
            }
        }
        // Sent on every network path, so the loading indicator is hidden after a success, an error
        // or an empty body.
        dispatch(ResultData.complete(appResult?.resultData))
    }

    private fun handleSuccess(result: AppResult<*>?) {

        // Chooses the outcome by code. 0 gives a success carrying resultData and msg. -1 and
        // 488888888 both give an error with code -1. Any other code uses resultCode, falling back
        // to -100 when it or the result is null; a null result therefore yields AppException(-100,
        // null).
        val resultData: ResultData<Any?> = when (result?.code) {
            0 -> {

                result!!.run {

                    ResultData.success(resultData, false, msg)
                }
            }

            // both codes are reported as error code -1
            -1, 488888888 -> {

                ResultData.error(AppException(-1, result?.resultMessage))
            }

            else -> {
                ResultData.error(AppException(
                    result?.resultCode ?: -100,
                    result?.resultMessage))
            }
        }
        dispatch(resultData)
    }


    private fun dispatch(data: ResultData<Any?>) {
        when (data.requestStatus) {
            RequestStatus.START -> {
                view.mInterface?.showCommentLoading()
            }

            RequestStatus.COMPLETE -> {
                view.mInterface?.hiddenCommentLoading()
            }

            RequestStatus.SUCCESS -> {

                // cId names the deleted comment, and the success payload is handed to the view as
                // the DeleteCommentModel.
                view.handleDelete(cId, totalNum = data.data as DeleteCommentModel?)
            }

            // Errors reach the user only as a short toast of the exception's message.
            RequestStatus.ERROR -> data.error?.errorMsg.toastShort()

            else -> Unit
        }
    }
}

/** Deletes the comment cId shown in view through this request. */
@Suppress("UNCHECKED_CAST")
suspend fun RequestAction<*>.deleteCommentRequestData(view: AtCommentListView, cId: String) =
    DeleteCommentRequest(this as RequestAction<Any?>, view, cId)()
