/*
 * Unfollows a post's author by running one RequestAction through its stages inline. The stages are
 * a cached result if one maps, a start state, the api call, the transformed answer with an
 * optional cache save, and a final complete state. Each stage builds a ResultData and feeds it to
 * the same two-branch check, so the SUCCESS and ERROR effects live in one place per stage. The
 * function suspends for the api call and for the cache save on the IO dispatcher.
 */
package com.ralnenor.module_community.vm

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
 * Unfollows the post author. Each state change runs the same handler: SUCCESS clears the author's
 * attention flag and posts false to followEvent, and ERROR shows a toast. Any other status does
 * nothing.
 */
suspend fun CommunityPostViewModel.cancelFollowUserRequest(action: RequestAction<Any?>) {
    // Holds the wrapped api answer and is assigned by the try expression below before it is read.
    var response: ApiResponse<AppResult<Any?>>? = null
    // When a cache loader is present and produces a mapped result, that result is handled and the
    // function returns before the network call. The cache LiveData must already hold a value, or
    // the !! throws.
    action.mLoadCache?.let {loadCache ->
        loadCache.invoke()?.let { res->
            Transformations.map(MutableLiveData(res.value!!.resultData)) { FollowUserResultMapper.apply(it) }.value?.let {
                // The statuses this checks come from whatever FollowUserResultMapper produces for
                // the cached value.
                when {
                    it.requestStatus == RequestStatus.SUCCESS -> {
                        // Changes the shared postModel before posting, so an observer of
                        // followEvent that reads postModel already sees attention as false.
                        postModel.author.attention = false
                        followEvent.postValue(false)
                    }
                    it.requestStatus == RequestStatus.ERROR -> {
                        ToastUtils.showLong(it.error?.errorMsg)
                    }
                }
                // 有缓存数据时直接结束
                return
            }
        }
    }
    //请求开始
    var monitor = ResultData.start<Any?>()
    // This handler can only do something if the start state is SUCCESS or ERROR.
    when {
        // Makes the same attention and event update as every other SUCCESS branch in this
        // function.
        monitor.requestStatus == RequestStatus.SUCCESS -> {
            postModel.author.attention = false
            followEvent.postValue(false)
        }
        monitor.requestStatus == RequestStatus.ERROR -> {
            ToastUtils.showLong(monitor.error?.errorMsg)
        }
    }
    // 发起请求，获取响应
    response = try {
        // Any exception from the api call becomes an error response instead of propagating, so the
        // later steps always run.
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        // Catching Throwable rather than Exception means errors and coroutine cancellation are
        // also turned into a response here.
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    // Each branch of this when both updates monitor and yields the value kept in result.
    var result: AppResult<Any?>? = when (response) {
        //如果返回的是没有body的response，则直接data置空
        is ApiEmptyResponse -> {
            // No status is handled for an empty response, and monitor keeps the start state until
            // complete runs.
            null
        }
        is ApiSuccessResponse -> {
            // 若返回的请求成功，则获取transform后的AppResult。
            val appResult = action.transformer?.invoke(response.body)
            // The cache is saved before the code is checked, so error results are cached too.
            appResult?.apply {
                // Saving runs only when the transformer produced a result and mSaveCache is set.
                action.mSaveCache?.let { handle ->
                    //存储缓存
                    withContext(Dispatchers.IO) {
                        // The save runs on the IO dispatcher, and processing continues only after
                        // it finishes.
                        CommunityPostViewModelCancelFollowUserSaveCache(handle, this@apply)(this)
                    }
                }
            }

            // 根据AppResult的code判断业务结果
            when {
                //请求业务成功
                appResult?.code == 0 -> {
                    // false marks the data as live from the network, and the server's msg goes
                    // with the success state.
                    monitor = ResultData.success(appResult.resultData, false, appResult.msg)
                    when {
                        monitor.requestStatus == RequestStatus.SUCCESS -> {
                            postModel.author.attention = false
                            followEvent.postValue(false)
                        }
                        monitor.requestStatus == RequestStatus.ERROR -> {
                            ToastUtils.showLong(monitor.error?.errorMsg)
                        }
                    }
                }
                // Both -1 and 488888888 are reported as an AppException with code -1 and the
                // server's result message.
                appResult?.code == -1 || appResult?.code == 488888888 -> {
                    // The exception carries resultMessage as its text, and its code is always -1
                    // rather than the server's code.
                    monitor =
                        ResultData.error(AppException(-1, appResult?.resultMessage))
                    when {
                        monitor.requestStatus == RequestStatus.SUCCESS -> {
                            postModel.author.attention = false
                            followEvent.postValue(false)
                        }
                        monitor.requestStatus == RequestStatus.ERROR -> {
                            ToastUtils.showLong(monitor.error?.errorMsg)
                        }
                    }
                }
                // 业务失败
                else -> {
                    // When appResult is null, for example because there is no transformer, this
                    // branch runs with code -100.
                    monitor =
                        ResultData.error(
                            AppException(
                                appResult?.resultCode ?: -100,
                                appResult?.resultMessage
                            )
                        )

                    // A non-zero code other than the two above keeps its own resultCode in the
                    // AppException.
                    when {
                        monitor.requestStatus == RequestStatus.SUCCESS -> {
                            postModel.author.attention = false
                            followEvent.postValue(false)
                        }
                        monitor.requestStatus == RequestStatus.ERROR -> {
                            ToastUtils.showLong(monitor.error?.errorMsg)
                        }
                    }
                }
            }

            // 返回处理后的appResult
            appResult
        }
        is ApiErrorResponse -> {
            // The failed response is logged before it is turned into an error state.
            L.e("出错数据", response.toString())
            // 若请求失败，则根据异常生成错误结果
            monitor = ResultData.error(response.exception)
            // The exception from the error response is used as is, with no code remapping.
            when {
                monitor.requestStatus == RequestStatus.SUCCESS -> {
                    postModel.author.attention = false

                    followEvent.postValue(false)
                }
                monitor.requestStatus == RequestStatus.ERROR -> {
                    ToastUtils.showLong(monitor.error?.errorMsg)
                }
            }
            // 请求失败，结果置空
            null
        }
    }
    // 请求结束
    monitor = ResultData.complete(result?.resultData)
    // The complete state carries the data from the success path only. For empty and error
    // responses it is null.
    when {
        // Which branch runs depends on the status ResultData.complete assigns.
        monitor.requestStatus == RequestStatus.SUCCESS -> {
            postModel.author.attention = false
            followEvent.postValue(false)
        }
        monitor.requestStatus == RequestStatus.ERROR -> {
            ToastUtils.showLong(monitor.error?.errorMsg)
        }
    }
}
