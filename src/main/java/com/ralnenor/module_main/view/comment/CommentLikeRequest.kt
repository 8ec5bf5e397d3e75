/*
 * Applies a like or unlike to one comment row of an AtCommentListView, driven by a RequestAction.
 * If the cache loader yields a result that maps to a value, that result alone decides the outcome
 * and the function returns early. Otherwise it walks three stages (start, the network call, and
 * complete) and builds a ResultData at each one. Each stage whose status is SUCCESS updates the
 * row's AtCommentModel, adjusts its count and redraws that row, while ERROR shows a short toast
 * with the error message.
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
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * 点赞
 */
internal suspend fun commentLikeRequest(
    action: RequestAction<Any?>,
    view: AtCommentListView,
    position: Int,
    isLike: Boolean,
    id: String,
) {
    @Suppress("UNCHECKED_CAST")
    val cacheLive = action.mLoadCache?.invoke()
    // If mLoadCache returns a LiveData, its value must be non-null here or the !! throws; the
    // cached resultData passes through RequestCommentLikeMapper before its status is read.
    if (cacheLive != null) {
        val resultData = Transformations.map(MutableLiveData(cacheLive.value!!.resultData), RequestCommentLikeMapper)
        if (resultData.value != null) {
            when (resultData.value!!.requestStatus) {
                RequestStatus.SUCCESS -> {
                    // position indexes mShowList and must hold an AtCommentModel, else the cast
                    // throws.
                    val model = view.mShowList[position] as AtCommentModel
                    // isLike is the state before the tap, so like is set to its opposite: isLike
                    // false with likeNum 5 gives like true, likeNum 6 and a collection point
                    // tagged "tag2" followed by id, while isLike true with 6 gives false and 5.
                    model.like = !isLike
                    if (model.like) {
                        model.likeNum++
                        collectionPoint(
                            CollectPointPostModel(
                                "EB1008",
                                "UE0007",
                                "tag2" + id
                            )
                        )
                    } else {
                        model.likeNum--
                    }
                    // Redraws only this row so the new like state and count show.
                    view.mAdapter.notifyItemChanged(position)
                }
                RequestStatus.ERROR -> toastShort(resultData.value!!.error?.errorMsg)
                else -> {}
            }
            // A usable cached result ends the call here, so no network request is made.
            return
        }
    }
    val resultData = ResultData.start<Any>()
    when (resultData.requestStatus) {
        RequestStatus.SUCCESS -> {
            val model = view.mShowList[position] as AtCommentModel
            model.like = !isLike
            if (model.like) {
                model.likeNum++
                collectionPoint(
                    CollectPointPostModel(
                        "EB1008",
                        "UE0007",
                        "tag2" + id
                    )
                )
            } else {
                model.likeNum--
            }
            view.mAdapter.notifyItemChanged(position)
        }
        RequestStatus.ERROR -> toastShort(resultData.error?.errorMsg)
        else -> {}
    }
    var appResult: AppResult<*>? = null
    // Any Throwable from the api lambda becomes an error response through ExceptionHandle, so
    // failures reach the ApiErrorResponse branch instead of escaping.
    when (val response = try {
        ApiResponse.create(action.api?.invoke())
    } catch (throwable: Throwable) {
        ApiResponse.create<Any>(ExceptionHandle.handleException(throwable))
    }) {
        is ApiEmptyResponse<*> -> {
        }
        is ApiSuccessResponse<*> -> {
            // The body is cast unchecked to AppResult and passed through the action's transformer;
            // the output is kept in appResult for the complete stage.
            appResult = action.transformer.invoke(response.body as AppResult<Any?>)
            val saveCache = action.mSaveCache
            val result = appResult
            if (result != null && saveCache != null) {
                // The cache is written on the IO dispatcher whenever a transformed result exists,
                // before its code is checked.
                withContext(Dispatchers.IO) { saveCacheResult(saveCache, result) }
            }
            // Code 0 gives success with resultData and msg; -1 and 488888888 give an error with
            // code -1 and resultMessage; any other code, or a null result, gives an error with
            // resultCode, falling back to -100.
            val rd = when (result?.code) {
                0 -> ResultData.success(result!!.resultData, false, result.msg)
                -1, 488888888 -> ResultData.error<Any>(
                    AppException(
                        -1,
                        result?.resultMessage
                    )
                )
                else -> ResultData.error(AppException(result?.resultCode ?: -100, result?.resultMessage))
            }
            when (rd.requestStatus) {
                RequestStatus.SUCCESS -> {
                    val model = view.mShowList[position] as AtCommentModel
                    model.like = !isLike
                    if (model.like) {
                        model.likeNum++
                        collectionPoint(
                            CollectPointPostModel(
                                "EB1008",
                                "UE0007",
                                "tag2" + id
                            )
                        )
                    } else {
                        model.likeNum--
                    }
                    view.mAdapter.notifyItemChanged(position)
                }
                RequestStatus.ERROR -> toastShort(rd.error?.errorMsg)
                else -> {}
            }
        }
        is ApiErrorResponse<*> -> {
            // Logs the raw error response before its exception becomes an error ResultData.
            L.e("出错数据", response.toString())
            val rd = ResultData.error<Any>(response.exception)
            when (rd.requestStatus) {
                RequestStatus.SUCCESS -> {
                    val model = view.mShowList[position] as AtCommentModel
                    model.like = !isLike
                    if (model.like) {
                        model.likeNum++
                        collectionPoint(
                            CollectPointPostModel(
                                "EB1008",
                                "UE0007",
                                "tag2" + id
                            )
                        )
                    } else {
                        model.likeNum--
                    }
                    view.mAdapter.notifyItemChanged(position)
                }
                RequestStatus.ERROR -> toastShort(rd.error?.errorMsg)
                else -> {}
            }
            // After a failed call, no result data reaches the complete stage.
            appResult = null
        }
    }
    // The complete stage carries the transformed resultData, or null after an empty or failed
    // response.
    val resultDataCom = ResultData.complete(appResult?.resultData)
    when (resultDataCom.requestStatus) {
        RequestStatus.SUCCESS -> {
            val model = view.mShowList[position] as AtCommentModel
            model.like = !isLike
            if (model.like) {
                model.likeNum++
                collectionPoint(
                    CollectPointPostModel(
                        "EB1008",
                        "UE0007",
                        "tag2" + id
                    )
                )
            } else {
                model.likeNum--
            }
            view.mAdapter.notifyItemChanged(position)
        }
        RequestStatus.ERROR -> toastShort(resultDataCom.error?.errorMsg)
        else -> {}
    }
}

/** Likes (isLike false) or unlikes the comment at position of view through this request. */
@Suppress("UNCHECKED_CAST")
suspend fun RequestAction<*>.requestCommentLikeRequestData(view: AtCommentListView, position: Int, isLike: Boolean, id: String) =
    commentLikeRequest(this as RequestAction<Any?>, view, position, isLike, id)
