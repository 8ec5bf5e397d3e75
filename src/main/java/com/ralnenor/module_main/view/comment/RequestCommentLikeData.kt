/*
 * Toggles the like state of one comment in a CommentListView through a RequestAction, passing in
 * turn through a cache stage, a request-start stage, the network response and a completion stage.
 * Each stage builds a ResultData. When its status is SUCCESS, the CommentModel at position in
 * mShowList has is_like and like_num flipped and mAdapter redraws that row; when it is ERROR, the
 * error message is toasted. A cached value ends the call before any network request. Otherwise
 * action.api is invoked, its result passes through action.transformer, may be saved with
 * action.mSaveCache on Dispatchers.IO, and is mapped by its code to a success or error ResultData
 * before the final complete stage.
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
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

suspend inline fun CommentListView.requestCommentLikeData(action: RequestAction<Any?>, position: Int, isLike: Int?, cId: String?) {
    // A cached value, when present, is handled instead of the network request
    val cacheData = action.mLoadCache?.invoke()
    if (cacheData != null) {
        // The cached value must be an AppResult<Any?>; the !! and cast throw if the cache holds anything
        // else. Wrapping it in ResultData.success marks it as coming from the cache.
        val cacheResult = MutableLiveData(ResultData.success((cacheData.value!! as AppResult<Any?>).resultData, true))
        cacheResult.value?.let {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> {
                    // position must index mShowList and that entry must be a CommentModel, or the
                    // access or the cast throws.
                    val n = mShowList[position] as CommentModel
                    // isLike is the state before the tap: 0 sets is_like to 1, while 1, null or
                    // any other value sets it to 0.
                    n.is_like = if (isLike != null && isLike == 0) 1 else 0
                    // The count moves opposite to the old state: with isLike 0 and like_num 5 the
                    // count becomes 6 and a collection point tagged with cId is posted; with
                    // isLike 1 and like_num 5 it becomes 4.
                    if (isLike == null || isLike != 0) {
                        n.like_num--
                    } else {
                        n.like_num++
                        collectionPoint(CollectPointPostModel("EB1008", "UE0007", "tag1$cId"))
                    }
                    // Only the changed row is rebound, so the list shows the new is_like and
                    // like_num.
                    mAdapter.notifyItemChanged(position)
                }
                RequestStatus.ERROR -> toastShort(it.error?.errorMsg)
                else -> {}
            }
            // Returning here skips the start stage, the API call and the complete stage.
            return
        }
    }

    // The start stage runs before the API call, so any update in its SUCCESS branch happens before
    // the server answers.
    val start = ResultData.start<Any?>()
    when (start.requestStatus) {
        RequestStatus.SUCCESS -> {
            val n = mShowList[position] as CommentModel
            n.is_like = if (isLike != null && isLike == 0) 1 else 0
            if (isLike == null || isLike != 0) {
                n.like_num--
            } else {
                n.like_num++
                collectionPoint(CollectPointPostModel("EB1008", "UE0007", "tag1$cId"))
            }
            mAdapter.notifyItemChanged(position)
        }
        RequestStatus.ERROR -> toastShort(start.error?.errorMsg)
        else -> {}
    }
    // Any Throwable from the API call is turned by ExceptionHandle into an error value, so
    // ApiResponse.create yields a response in both cases instead of the exception escaping.
    val response: ApiResponse<AppResult<Any?>> = try {
        // When action.api is unset, the safe call passes null to ApiResponse.create.
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    val result: AppResult<Any?>? = when (response) {
        is ApiSuccessResponse<*> -> {
            // The body is cast unchecked to AppResult<Any?> before the transformer sees it.
            val transformed = action.transformer.invoke(response.body as AppResult<Any?>)
            // Only a non-null transformed result is saved, and the save runs on Dispatchers.IO,
            // suspending this coroutine until it finishes.
            if (transformed != null) {
                action.mSaveCache?.let { saveCache ->
                    withContext(Dispatchers.IO) { saveCache(transformed) }
                }
            }
            // A null transformed result has a null code and so falls to the else branch.
            when (transformed?.code) {
                0 -> {
                    // The false flag marks this as fresh server data, unlike the cached result
                    // above, and the server message is carried along.
                    val success = ResultData.success(transformed!!.resultData, false, transformed.msg)
                    when (success.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            val n = mShowList[position] as CommentModel
                            n.is_like = if (isLike != null && isLike == 0) 1 else 0
                            if (isLike == null || isLike != 0) {
                                n.like_num--
                            } else {
                                n.like_num++
                                collectionPoint(CollectPointPostModel("EB1008", "UE0007", "tag1$cId"))
                            }
                            mAdapter.notifyItemChanged(position)
                        }
                        RequestStatus.ERROR -> toastShort(success.error?.errorMsg)
                        else -> {}
                    }
                }
                -1, 488888888 -> {
                    // Both listed codes are reported under code -1 with the result's message.
                    val failure = ResultData.error<Any?>(AppException(-1, transformed?.resultMessage))
                    when (failure.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            val n = mShowList[position] as CommentModel
                            n.is_like = if (isLike != null && isLike == 0) 1 else 0
                            if (isLike == null || isLike != 0) {
                                n.like_num--
                            } else {
                                n.like_num++
                                collectionPoint(CollectPointPostModel("EB1008", "UE0007", "tag1$cId"))
                            }
                            mAdapter.notifyItemChanged(position)
                        }
                        RequestStatus.ERROR -> toastShort(failure.error?.errorMsg)
                        else -> {}
                    }
                }
                else -> {
                    // Other codes keep the server's resultCode, or -100 when transformed is null.
                    val failure = ResultData.error<Any?>(
                            AppException(transformed?.resultCode ?: -100, transformed?.resultMessage))
                    when (failure.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            val n = mShowList[position] as CommentModel
                            n.is_like = if (isLike != null && isLike == 0) 1 else 0
                            if (isLike == null || isLike != 0) {
                                n.like_num--
                            } else {
                                n.like_num++
                                collectionPoint(CollectPointPostModel("EB1008", "UE0007", "tag1$cId"))
                            }
                            mAdapter.notifyItemChanged(position)
                        }
                        RequestStatus.ERROR -> toastShort(failure.error?.errorMsg)
                        else -> {}
                    }
                }
            }
            // The transformed result, whatever its code, becomes result and feeds the complete
            // stage.
            transformed
        }
        is ApiEmptyResponse<*> -> null
        is ApiErrorResponse<*> -> {
            // The full error response is logged before it is mapped.
            L.e("出错数据", response.toString())
            // The exception carried by the error response becomes the ResultData error, whose
            // errorMsg is toasted on ERROR.
            val error = ResultData.error<Any?>(response.exception)
            when (error.requestStatus) {
                RequestStatus.SUCCESS -> {
                    val n = mShowList[position] as CommentModel
                    n.is_like = if (isLike != null && isLike == 0) 1 else 0
                    if (isLike == null || isLike != 0) {
                        n.like_num--
                    } else {
                        n.like_num++
                        collectionPoint(CollectPointPostModel("EB1008", "UE0007", "tag1$cId"))
                    }
                    mAdapter.notifyItemChanged(position)
                }
                RequestStatus.ERROR -> toastShort(error.error?.errorMsg)
                else -> {}
            }
            // A failed request leaves result null, so the complete stage gets null data.
            null
        }
    }

    // The complete stage runs for every response kind, including an empty one, and gets result's
    // resultData or null.
    val complete = ResultData.complete(result?.resultData)
    when (complete.requestStatus) {
        RequestStatus.SUCCESS -> {
            val n = mShowList[position] as CommentModel
            n.is_like = if (isLike != null && isLike == 0) 1 else 0
            if (isLike == null || isLike != 0) {
                n.like_num--
            } else {
                n.like_num++
                collectionPoint(CollectPointPostModel("EB1008", "UE0007", "tag1$cId"))
            }
            // As in every stage above, only this one row is rebound after the model changes.
            mAdapter.notifyItemChanged(position)
        }
        RequestStatus.ERROR -> toastShort(complete.error?.errorMsg)
        else -> {}
    }
}
