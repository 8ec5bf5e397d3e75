/*
 * Unlikes a comment shown in CommunityCommentListView: it tries the action's cached result first,
 * otherwise calls the action's api, saves the transformed reply and maps its code to a success or
 * error ResultData. Every ResultData goes through the same status handler, where SUCCESS marks the
 * comment unliked and ERROR shows a toast, while START and COMPLETE do nothing. Each of the
 * action's mLoadCache, api, transformer and mSaveCache may be null and is then skipped.
 */
package com.ralnenor.module_community.view.comment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.blankj.utilcode.util.ToastUtils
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
 * Position -1 routes the change to mInterface; any other value must index a CommunityCommentModel
 * in dataList, or the lookups and casts below throw.
 */
suspend fun CommunityCommentListView.unlikeCommentRequest(
    action: RequestAction<Any?>,
    position: Int,
) {
    /**
     * 获取本地缓存
     */
    val cacheLiveData = action.mLoadCache?.invoke()
    // A present cache LiveData must already hold a value, since value!! throws on an empty one.
    if (cacheLiveData != null) {
        val cacheValue = cacheLiveData.value!!.resultData
        // The cached payload is rewrapped as a success ResultData whose second argument is true,
        // where the network path passes false.
        val mediatorLiveData =
            Transformations.map(MutableLiveData(cacheValue)) { value: Any? ->
                ResultData.success(value, true)
            }
        // Only a non-null mapped value applies the cached result and skips the network call via
        // the return below; otherwise control falls through to the request.
        if (mediatorLiveData.value != null) {
            with(mediatorLiveData.value!!) {
                when (requestStatus) {
                    RequestStatus.START -> {
                    }
                    RequestStatus.SUCCESS -> {
                        // Either mInterface is told, if set, or the row is marked unliked, its
                        // likeCnt lowered by one (5 becomes 4) and only that row redrawn.
                        if (position == -1) {
                            mInterface?.likeComment(false)
                        } else {
                            (dataList[position] as CommunityCommentModel).liked = false
                            (dataList[position] as CommunityCommentModel).likeCnt -= 1
                            mAdapter.notifyItemChanged(position)
                        }
                    }
                    RequestStatus.ERROR -> ToastUtils.showLong(error?.errorMsg)
                    RequestStatus.COMPLETE -> {
                    }
                }
            }
            return
        }
    }
    /**
     * 发送网络请求
     */
    ResultData.start<Any?>().let { resultData ->
        with(resultData) {
            when (requestStatus) {
                RequestStatus.START -> {
                }
                RequestStatus.SUCCESS -> {
                    if (position == -1) {
                        mInterface?.likeComment(false)
                    } else {
                        (dataList[position] as CommunityCommentModel).liked = false
                        (dataList[position] as CommunityCommentModel).likeCnt -= 1
                        mAdapter.notifyItemChanged(position)
                    }
                }
                RequestStatus.ERROR -> ToastUtils.showLong(error?.errorMsg)
                RequestStatus.COMPLETE -> {
                }
            }
        }
    }

    // Kept outside the when so the final complete step can pass its resultData; it stays null for
    // error or empty responses and without a transformer.
    var result: AppResult<Any?>? = null

    // A throwable from the api call is converted by ExceptionHandle and still fed to
    // ApiResponse.create, so it becomes a response to match on instead of escaping.
    when (val apiResponse = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }) {
        is ApiSuccessResponse -> {
            // The transformer turns the raw body into the AppResult that is cached and checked
            // below.
            result = action.transformer?.invoke(apiResponse.body)
            result?.let {
                action.mSaveCache?.let { save ->
                    withContext(Dispatchers.IO) {
                        save(it)
                    }
                }
            }
            // Worked case: a null result has a null code and reaches else, giving an AppException
            // with code -100 and a null message.
            when (result?.code) {
                0 -> {
                    // Code 0 is the only network success, carrying the reply's msg with its
                    // payload.
                    with(ResultData.success(result!!.resultData, false, result!!.msg)) {
                        when (requestStatus) {
                            RequestStatus.START -> {
                            }
                            RequestStatus.SUCCESS -> {
                                if (position == -1) {
                                    mInterface?.likeComment(false)
                                } else {
                                    (dataList[position] as CommunityCommentModel).liked =
                                        false
                                    (dataList[position] as CommunityCommentModel).likeCnt -= 1
                                    mAdapter.notifyItemChanged(position)
                                }
                            }
                            RequestStatus.ERROR -> ToastUtils.showLong(error?.errorMsg)
                            RequestStatus.COMPLETE -> {
                            }
                        }
                    }
                }
                -1, 488888888 -> {
                    // Both codes above collapse into an AppException with code -1, carrying the
                    // reply's resultMessage.
                    with(ResultData.error<Any?>(AppException(-1, result?.resultMessage))) {
                        when (requestStatus) {
                            RequestStatus.START -> {
                            }
                            RequestStatus.SUCCESS -> {
                                if (position == -1) {
                                    mInterface?.likeComment(false)
                                } else {
                                    (dataList[position] as CommunityCommentModel).liked =
                                        false
                                    (dataList[position] as CommunityCommentModel).likeCnt -= 1
                                    mAdapter.notifyItemChanged(position)
                                }
                            }
                            RequestStatus.ERROR -> ToastUtils.showLong(error?.errorMsg)
                            RequestStatus.COMPLETE -> {
                            }
                        }
                    }
                }
                else -> {
                    // Any other code keeps the reply's resultCode, or -100 when it is null.
                    with(
                        ResultData.error<Any?>(
                            AppException(
                                result?.resultCode ?: -100,
                                result?.resultMessage
                            )
                        )
                    ) {
                        when (requestStatus) {
                            RequestStatus.START -> {
                            }
                            RequestStatus.SUCCESS -> {
                                if (position == -1) {
                                    mInterface?.likeComment(false)
                                } else {
                                    (dataList[position] as CommunityCommentModel).liked =
                                        false
                                    (dataList[position] as CommunityCommentModel).likeCnt -= 1
                                    mAdapter.notifyItemChanged(position)
                                }
                            }
                            RequestStatus.ERROR -> ToastUtils.showLong(error?.errorMsg)
                            RequestStatus.COMPLETE -> {
                            }
                        }
                    }
                }
            }
        }
        is ApiErrorResponse -> {
            // The whole failed response is logged before its exception is wrapped for the shared
            // handler.
            L.e("出错数据", apiResponse.toString())
            with(ResultData.error<Any?>(apiResponse.exception)) {
                when (requestStatus) {
                    RequestStatus.START -> {
                    }
                    RequestStatus.SUCCESS -> {
                        if (position == -1) {
                            mInterface?.likeComment(false)
                        } else {
                            (dataList[position] as CommunityCommentModel).liked = false
                            (dataList[position] as CommunityCommentModel).likeCnt -= 1
                            mAdapter.notifyItemChanged(position)
                        }
                    }
                    RequestStatus.ERROR -> ToastUtils.showLong(error?.errorMsg)
                    RequestStatus.COMPLETE -> {
                    }
                }
            }
        }
        is ApiEmptyResponse -> {
        }
    }

    // Reached after every network outcome, the empty response included, with the reply's
    // resultData or null; a cache hit has already returned.
    with(ResultData.complete(result?.resultData)) {
        when (requestStatus) {
            RequestStatus.START -> {
            }
            RequestStatus.SUCCESS -> {
                if (position == -1) {
                    mInterface?.likeComment(false)
                } else {
                    (dataList[position] as CommunityCommentModel).liked = false
                    (dataList[position] as CommunityCommentModel).likeCnt -= 1
                    mAdapter.notifyItemChanged(position)
                }
            }
            RequestStatus.ERROR -> ToastUtils.showLong(error?.errorMsg)
            RequestStatus.COMPLETE -> {
            }
        }
    }
}
