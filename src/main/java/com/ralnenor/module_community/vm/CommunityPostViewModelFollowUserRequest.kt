/*
 * Follows a post's author by driving one RequestAction through cache, start, network and complete
 * stages. The view model comes in as a parameter rather than as the receiver. Every stage builds a
 * ResultData and runs the same check. SUCCESS marks model.postModel.author as followed, posts true
 * to followEvent and records a collection point made of two fixed codes and the author's userId.
 * ERROR toasts the message. The transformed AppResult is saved through mSaveCache on the IO
 * dispatcher and is what the response branch returns for the final complete stage.
 */
package com.ralnenor.module_community.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_network.request.ApiEmptyResponse
import com.ralnenor.lib_network.request.ApiErrorResponse
import com.ralnenor.lib_network.request.ApiResponse
import com.ralnenor.lib_network.request.ApiSuccessResponse
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.ExceptionHandle
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L

/**
 *    description:关注用户请求
 */
suspend fun followUserRequest(action: RequestAction<Any?>, model: CommunityPostViewModel) {
    // A non-null cache holder from mLoadCache makes the cached value win; its value is read with
    // !!, so a holder with no value yet throws here.
    val liveData = action.mLoadCache?.invoke()
    // Only a non-null holder counts, so a null mLoadCache or a null return from it goes straight
    // to the network stages.
    if (liveData != null) {
        // Transformations.map on an unobserved LiveData may leave resultMark.value null, in which
        // case the cache is skipped and the network path runs.
        val resultMark =
            Transformations.map(MutableLiveData(liveData.value!!.resultData)) { ResultData.success(it, true) }
        // resultMark.value is read again below each time it is needed, rather than kept in a
        // local.
        if (resultMark.value != null) {
            // The cached value is wrapped as a success from the cache, so ResultData.success
            // decides which status this sees.
            when (resultMark.value!!.requestStatus) {
                RequestStatus.SUCCESS -> {
                    //更改关注状态，并且刷新页面
                    model.postModel.author.attention = true
                    // The author is updated before the post, so whatever reacts to followEvent
                    // reads attention as true.
                    model.followEvent.postValue(true)
                    // The collection point carries the author's userId as text, and the two codes
                    // are passed as fixed strings.
                    collectionPoint(
                        CollectPointPostModel(
                            "EB1017",
                            "UE0009",
                            model.postModel.author.userId.toString()
                        )
                    )
                }
                // A cached error is toasted, and the function still returns below without a
                // network call.
                RequestStatus.ERROR -> ToastUtils.showLong(resultMark.value!!.error?.errorMsg)
                else -> {}
            }
            // Returning here means a usable cache suppresses the network request entirely.
            return
        }
    }
    //进行网络请求，然后做数据转换
    val status = ResultData.start<Any?>()
    // Which branch the start state takes depends on the status ResultData.start sets.
    when (status.requestStatus) {
        RequestStatus.SUCCESS -> {
            //更改关注状态，并且刷新页面
            model.postModel.author.attention = true
            model.followEvent.postValue(true)
            collectionPoint(
                CollectPointPostModel(
                    "EB1017",
                    "UE0009",
                    model.postModel.author.userId.toString()
                )
            )
        }
        RequestStatus.ERROR -> ToastUtils.showLong(status.error?.errorMsg)
        else -> {}
    }
    val response = try {
        // Any throw from the api call, including cancellation, is converted into a response
        // instead of escaping.
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        // ExceptionHandle handles the caught throwable, and its output, not the raw throwable, is
        // what gets wrapped.
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    // Holds the transformed AppResult, or null for empty and error responses. Its own resultData
    // is what complete() receives.
    val resultData = when (response) {
        is ApiEmptyResponse -> {
            // An empty response yields null, which later reaches complete() with no data.
            null
        }
        is ApiSuccessResponse -> {
            // A missing transformer, or one that returns null, leaves firstData null. That skips
            // the cache save and lands in the else branch.
            val firstData = action.transformer?.invoke(response.body)
            //存入缓存数据
            if (firstData != null) {
                action.mSaveCache?.let {
                    // The cache write runs on the IO dispatcher and this coroutine waits for it to
                    // finish.
                    withContext(Dispatchers.IO) {
                        // mSaveCache gets the whole AppResult with its code, so answers with error
                        // codes are cached as well.
                        it(firstData)
                    }
                }
            }
            when (firstData?.code) {
                // Code 0 is the success code; the success flag false marks the data as fresh
                // rather than cached.
                0 -> {
                    // firstData is non-null here because its code matched 0, and its msg goes with
                    // the success.
                    val saveResult = ResultData.success(firstData.resultData, false, firstData.msg)
                    when (saveResult.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            //更改关注状态，并且刷新页面
                            model.postModel.author.attention = true
                            model.followEvent.postValue(true)
                            collectionPoint(
                                CollectPointPostModel(
                                    "EB1017",
                                    "UE0009",
                                    model.postModel.author.userId.toString()
                                )
                            )
                        }
                        RequestStatus.ERROR -> ToastUtils.showLong(saveResult.error?.errorMsg)
                        else -> {}
                    }
                    // Every business-code branch returns firstData, so the complete stage gets its
                    // data even after an error code.
                    firstData
                }
                -1, 488888888 -> {
                    // Both codes give an AppException with code -1 and the server's resultMessage.
                    val saveResult = ResultData.error<Any?>(AppException(-1, firstData?.resultMessage))
                    when (saveResult.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            //更改关注状态，并且刷新页面
                            model.postModel.author.attention = true
                            model.followEvent.postValue(true)
                            collectionPoint(
                                CollectPointPostModel(
                                    "EB1017",
                                    "UE0009",
                                    model.postModel.author.userId.toString()
                                )
                            )
                        }
                        RequestStatus.ERROR -> ToastUtils.showLong(saveResult.error?.errorMsg)
                        else -> {}
                    }
                    firstData
                }
                else -> {
                    // A null transformed result also lands here, giving error code -100.
                    val saveResult = ResultData.error<Any?>(AppException(firstData?.resultCode
                        ?: -100, firstData?.resultMessage))
                    when (saveResult.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            //更改关注状态，并且刷新页面
                            model.postModel.author.attention = true
                            model.followEvent.postValue(true)
                            collectionPoint(
                                CollectPointPostModel(
                                    "EB1017",
                                    "UE0009",
                                    model.postModel.author.userId.toString()
                                )
                            )
                        }
                        RequestStatus.ERROR -> ToastUtils.showLong(saveResult.error?.errorMsg)
                        else -> {}
                    }
                    firstData
                }
            }
        }
        is ApiErrorResponse -> {
            // The error response is logged before its exception is turned into a toast.
            L.e("出错数据", response.toString())
            // The response's exception goes into the error state unchanged.
            val saveResult = ResultData.error<Any?>(response.exception)
            when (saveResult.requestStatus) {
                RequestStatus.SUCCESS -> {
                    //更改关注状态，并且刷新页面
                    model.postModel.author.attention = true
                    model.followEvent.postValue(true)
                    collectionPoint(
                        CollectPointPostModel(
                            "EB1017",
                            "UE0009",
                            model.postModel.author.userId.toString()
                        )
                    )
                }
                RequestStatus.ERROR -> ToastUtils.showLong(saveResult.error?.errorMsg)
                else -> {}
            }
            // null here means complete() runs with no data.
            null
        }
    }
    // complete() runs after every response type, so a SUCCESS status from it repeats the follow
    // update and collection point already done above.
    val saveResult = ResultData.complete(resultData?.resultData)
    when (saveResult.requestStatus) {
        RequestStatus.SUCCESS -> {
            //更改关注状态，并且刷新页面
            model.postModel.author.attention = true
            model.followEvent.postValue(true)
            collectionPoint(
                CollectPointPostModel(
                    "EB1017",
                    "UE0009",
                    model.postModel.author.userId.toString()
                )
            )
        }
        RequestStatus.ERROR -> ToastUtils.showLong(saveResult.error?.errorMsg)
        else -> {}
    }
}
