/*
 * Deletes one comment shown in a CommunityCommentListView and updates the list to match the
 * outcome. If the RequestAction's cache loader yields a mapped result, that result is handled and
 * no network call is made. Otherwise a start state, the API result checked by its status code, and
 * a final complete state each pass through the same SUCCESS/ERROR switch. Success removes the
 * adapter row, swaps between the list and the empty layout, reports a count change of -1 and shows
 * a toast, while an error toasts its message.
 */
package com.ralnenor.module_community.view.comment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_base.ext.visible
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
import me.drarebex.utils.ktx.gone
import me.drarebex.utils.stability.L

/**
 * The position is the adapter index removed on success, so it must still point at the deleted
 * comment when a SUCCESS state arrives.
 */
suspend fun delCommentRequest(action: RequestAction<Any?>, view: CommunityCommentListView, position: Int) {
    // Cached data, when present, is handled instead of a network request
    action.mLoadCache?.invoke()?.let {
        // The cached LiveData must hold a value, because !! throws otherwise; its resultData is
        // wrapped as a success flagged as cached.
        val cached = Transformations.map(MutableLiveData(it.value!!.resultData)) { data ->
            ResultData.success(data, true)
        }
        cached.value?.let { resultData ->
            when (resultData.requestStatus) {
                RequestStatus.SUCCESS -> {
                    view.mAdapter.removeAt(position)
                    // The dataList size is read after removeAt, so deleting the last comment (size
                    // 1 to 0) shows the empty layout.
                    if (view.dataList.size > 0) {
                        view.mCommentRecycle.visible()
                        view.noCommentRl.gone()
                    } else {
                        view.mCommentRecycle.gone()
                        view.noCommentRl.visible()
                    }
                    // Tells the listener that the comment count dropped by one.
                    view.mInterface?.onNumChanged(-1)
                    ToastUtils.showLong("删除成功")
                }
                RequestStatus.ERROR -> {
                    ToastUtils.showLong(resultData.error?.errorMsg)
                }
                else -> {
                }
            }
            // Returning here skips the start state, the API call and the complete state.
            return
        }
    }
    // Only the SUCCESS and ERROR statuses act, so a start state with any other status leaves the
    // view untouched.
    ResultData.start<Any>().let { resultData ->
        when (resultData.requestStatus) {
            RequestStatus.SUCCESS -> {
                view.mAdapter.removeAt(position)
                if (view.dataList.size > 0) {
                    view.mCommentRecycle.visible()
                    view.noCommentRl.gone()
                } else {
                    view.mCommentRecycle.gone()
                    view.noCommentRl.visible()
                }
                view.mInterface?.onNumChanged(-1)
                ToastUtils.showLong("删除成功")
            }
            RequestStatus.ERROR -> {
                ToastUtils.showLong(resultData.error?.errorMsg)
            }
            else -> {
            }
        }
    }
    // Any exception from the API call, or from building its response, becomes an error response
    // through ExceptionHandle instead of escaping.
    val finalResult: AppResult<Any?>? = when (val response = runCatching { ApiResponse.create(action.api?.invoke()) }.getOrElse { ApiResponse.create(ExceptionHandle.handleException(it)) }) {
        is ApiEmptyResponse -> {
            // An empty body yields no result, so the complete state receives null data.
            null
        }
        is ApiSuccessResponse -> {
            // The transformed result is saved on the IO dispatcher before its code is checked, so
            // results with error codes are cached too. Because also returns that result, it
            // becomes finalResult.
            action.transformer?.invoke(response.body)?.also { result ->
                action.mSaveCache?.let { saveCache ->
                    withContext(Dispatchers.IO) {
                        saveCache(result)
                    }
                }
            }.also { result ->
                when (result?.code) {
                    // Code 0 means success and guarantees a non-null result. A null result, such
                    // as one with no transformer, has no code and falls to the else branch.
                    0 -> {
                        ResultData.success(result!!.resultData, isCache = false, msg = result.msg)
                    }
                    -1, 488888888 -> {
                        // Both codes are reported as error -1, carrying the server's message.
                        ResultData.error<Any>(AppException(-1, result?.resultMessage))
                    }
                    else -> {
                        // Any other code keeps its resultCode, and with no result at all the code
                        // defaults to -100.
                        ResultData.error<Any>(AppException(result?.resultCode ?: -100, result?.resultMessage))
                    }
                }.let { resultData ->
                    when (resultData.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            view.mAdapter.removeAt(position)
                            if (view.dataList.size > 0) {
                                view.mCommentRecycle.visible()
                                view.noCommentRl.gone()
                            } else {
                                view.mCommentRecycle.gone()
                                view.noCommentRl.visible()
                            }
                            view.mInterface?.onNumChanged(-1)
                            ToastUtils.showLong("删除成功")
                        }
                        RequestStatus.ERROR -> {
                            ToastUtils.showLong(resultData.error?.errorMsg)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
        is ApiErrorResponse -> {
            // Logs the raw error response before it is shown to the user.
            response.toString().let {
                L.e("出错数据", it)
            }
            // Wraps the mapped exception so that its errorMsg is toasted by the shared status
            // switch.
            ResultData.error<Any>(response.exception).let { resultData ->
                when (resultData.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        view.mAdapter.removeAt(position)
                        if (view.dataList.size > 0) {
                            view.mCommentRecycle.visible()
                            view.noCommentRl.gone()
                        } else {
                            view.mCommentRecycle.gone()
                            view.noCommentRl.visible()
                        }
                        view.mInterface?.onNumChanged(-1)
                        ToastUtils.showLong("删除成功")
                    }
                    RequestStatus.ERROR -> {
                        ToastUtils.showLong(resultData.error?.errorMsg)
                    }
                    else -> {
                    }
                }
            }
            // The error path produces no result, so the complete state gets null data.
            null
        }
    }
    // Runs after every network outcome, whether empty, success or error, and passes the
    // transformed data if there is any.
    ResultData.complete(finalResult?.resultData).let { resultData ->
        when (resultData.requestStatus) {
            RequestStatus.SUCCESS -> {
                view.mAdapter.removeAt(position)
                if (view.dataList.size > 0) {
                    view.mCommentRecycle.visible()
                    view.noCommentRl.gone()
                } else {
                    view.mCommentRecycle.gone()
                    view.noCommentRl.visible()
                }
                view.mInterface?.onNumChanged(-1)
                ToastUtils.showLong("删除成功")
            }
            RequestStatus.ERROR -> {
                ToastUtils.showLong(resultData.error?.errorMsg)
            }
            else -> {
            }
        }
    }
}
