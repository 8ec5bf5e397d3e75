/*
 * Runs one comment-delete request for a CommentListView and turns each stage into a view call:
 * showCommentLoading, handleDelete with the given cId, a short toast, or hiddenCommentLoading. A
 * cache from the RequestAction's load hook is tried first. Without one, a start status, the
 * network outcome and a complete status pass, in that order, through the same four-way status
 * dispatch. The api call goes through ApiResponse.create and the body through the action's
 * transformer. The transformed result is stored by the save hook on the IO dispatcher, and its
 * code decides between success and error. Calls on mInterface are skipped when it is null.
 */
package com.ralnenor.module_main.view.comment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.lib_network.request.ApiEmptyResponse
import com.ralnenor.lib_network.request.ApiErrorResponse
import com.ralnenor.lib_network.request.ApiSuccessResponse
import com.ralnenor.lib_network.request.ExceptionHandle
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.lib_network.request.ApiResponse
import com.ralnenor.lib_network.request.AppException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L

/**
 * Drives one delete request, feeding each status to the view: start, then success or error, then
 * complete.
 */
internal suspend fun deleteCommentRequest(
    action: RequestAction<Any?>,
    view: CommentListView,
    cId: String
) {
    // Stays null unless a transformed success arrives, so the final complete carries no data
    // otherwise.
    var appResult: AppResult<Any?>? = null
    //如果有缓存 先发送缓存状态
    action.mLoadCache?.invoke()?.let { liveData ->
        val transformations = Transformations.map(
            MutableLiveData((liveData.value!! as AppResult<Any?>).resultData),
            DeleteCommentSuccessMapper
        )
        // Map on a fresh MutableLiveData yields no value here without an observer, so this usually
        // returns early and falls through to the network call.
        if (transformations.value == null) {
            // Leaving the let without a value skips the early return below, so the request
            // proceeds as if there were no cache.
            return@let
        }
        // Reached only if the mapped cache holds a value; DeleteCommentSuccessMapper decides which
        // status the cached data becomes.
        when (transformations.value!!.requestStatus) {
            RequestStatus.START -> {
                view.mInterface?.showCommentLoading()
            }
            RequestStatus.SUCCESS -> {
                view.handleDelete(cId)
            }
            RequestStatus.COMPLETE -> {
                view.mInterface?.hiddenCommentLoading()
            }
            RequestStatus.ERROR -> {
                toastShort(transformations.value?.error?.errorMsg)
            }
            else -> {
            }
        }
        // A cache hit skips the network call and the final complete, so loading is hidden only if
        // the cached status is COMPLETE.
        return
    }
    // Each status below runs through the same when, so its effect depends only on its
    // requestStatus: START shows loading, SUCCESS calls handleDelete(cId), COMPLETE hides loading
    // and ERROR toasts the message.
    ResultData.start<Any>().apply {
        when (requestStatus) {
            RequestStatus.START -> {
                view.mInterface?.showCommentLoading()
            }
            RequestStatus.SUCCESS -> {
                view.handleDelete(cId)
            }
            RequestStatus.COMPLETE -> {
                view.mInterface?.hiddenCommentLoading()
            }
            RequestStatus.ERROR -> {
                toastShort(error?.errorMsg)
            }
            else -> {
            }
        }
    }
    // Every throwable, cancellation included, becomes an error response instead of propagating.
    val response = try {
        // action.api is optional; when it is null, the safe call passes null to
        // ApiResponse.create.
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    when (response) {
        is ApiSuccessResponse<*> -> {
            //有转化器 转化为APP内Result对象
            val transformationResult = action.transformer.invoke(response.body as AppResult<Any?>)
            // Set even when the transformer returns null, so the closing complete then carries
            // null data.
            appResult = transformationResult
            //如果是转化成功的响应 进行本地缓存
            if (transformationResult != null) {
                // Saving happens only for a non-null transformed result and only when a save hook
                // exists. withContext suspends until deleteCommentSaveCache finishes, so the view
                // hears about success only after the save.
                action.mSaveCache?.let {
                    withContext(Dispatchers.IO) {
                        deleteCommentSaveCache(it, transformationResult)
                    }
                }
            }
            when (transformationResult?.code) {
                // Code 0 is the only success; null or other codes fall to the error branches.
                0 -> {
                    // Success carries the transformed resultData, a false cache flag and the
                    // server msg.
                    ResultData.success(
                       transformationResult.resultData,
                       false,transformationResult.msg
                    )
                }
                -1, 488888888 -> {
                    // These two codes are reported with code -1 whatever the server sent.
                    ResultData.error<Any>(AppException(-1, transformationResult?.resultMessage))
                }
                else -> {
                    // A missing result code becomes -100.
                    ResultData.error<Any>(
                        AppException(
                            transformationResult?.resultCode ?: -100,
                            transformationResult?.resultMessage
                        )
                    )
                }
            }.apply {
                // The success or error built above is dispatched straight away; handleDelete gets
                // the cId passed in, not anything from the response.
                when (requestStatus) {
                    RequestStatus.START -> {
                        view.mInterface?.showCommentLoading()
                    }
                    RequestStatus.SUCCESS -> {
                        view.handleDelete(cId)
                    }
                    RequestStatus.COMPLETE -> {
                        view.mInterface?.hiddenCommentLoading()
                    }
                    RequestStatus.ERROR -> {
                        toastShort(error?.errorMsg)
                    }
                    else -> {
                    }
                }
            }
        }
        is ApiEmptyResponse<*> -> {
            // An empty response shows no error, only the closing complete.
            null
        }
        is ApiErrorResponse<*> -> {
            L.e("出错数据", response.toString())
            // The error response's exception is wrapped so that the ERROR branch can toast its
            // errorMsg.
            val error = ResultData.error<Any>(response.exception)
            when (error.requestStatus) {
                RequestStatus.START -> {
                    view.mInterface?.showCommentLoading()
                }
                RequestStatus.SUCCESS -> {
                    view.handleDelete(cId)
                }
                RequestStatus.COMPLETE -> {
                    view.mInterface?.hiddenCommentLoading()
                }
                RequestStatus.ERROR -> {
                    toastShort(error.error?.errorMsg)
                }
                else -> {
                }
            }
            // The value of the enclosing when is not used; only the side effects of each branch
            // matter.
            null
        }
    }
    // Always reached after the network call, so loading is hidden on success, error and empty
    // alike.
    ResultData.complete(appResult?.resultData).apply {
        // complete carries appResult?.resultData, which is null after an error, an empty response
        // or a null transform.
        when (requestStatus) {
            RequestStatus.START -> {
                view.mInterface?.showCommentLoading()
            }
            RequestStatus.SUCCESS -> {
                view.handleDelete(cId)
            }
            RequestStatus.COMPLETE -> {
                view.mInterface?.hiddenCommentLoading()
            }
            RequestStatus.ERROR -> {
                toastShort(error?.errorMsg)
            }
            else -> {
            }
        }
    }
}
