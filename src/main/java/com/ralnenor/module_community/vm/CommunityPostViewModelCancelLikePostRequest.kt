/*
 * Cancels a like on the shown post through one RequestAction, in the numbered stages its comments
 * mark. Each stage turns its outcome into a ResultData and applies the same check. On SUCCESS the
 * post's like flag becomes 0, zanCnt drops by one and false is posted to likeEvent. On ERROR the
 * message is toasted. The cache is read through CancelLikePostMapper and written through
 * saveCancelLikePostCache, while ApiResponse.create and ExceptionHandle turn the api call into a
 * typed response.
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
import me.drarebex.utils.stability.L

/**
 * Runs one cancel-like request in four steps: cached result, start, network call, complete. Each
 * step routes its ResultData through the same success/error branch.
 */
suspend fun CommunityPostViewModel.cancelLikePostRequest(action: RequestAction<Any?>) {
    // 1.获取跟缓存同步的临时返回结果（缓存优先）
    action.apply {
        // Only when a cache loader is set and returns something. The cached value is dereferenced
        // with !!, so a present entry with a null value throws here.
        mLoadCache?.invoke()?.let {
            // The LiveData is never observed; map is used only to run CancelLikePostMapper
            // synchronously and read its value.
            val map = Transformations.map(MutableLiveData(it.value!!.resultData), CancelLikePostMapper)
            // A null mapped value skips the return, and the function goes on to the network
            // stages.
            map.value?.let {result ->
                if (result.requestStatus == RequestStatus.SUCCESS) {
                    // 请求成功处理
                    postModel.like = 0
                    // Writes back to the shared postModel before posting the event, so observers
                    // that read it see the new count. For example, zanCnt 7 becomes 6.
                    postModel.zanCnt = postModel.zanCnt - 1
                    likeEvent.postValue(false)
                } else if (result.requestStatus == RequestStatus.ERROR) {
                    // A cached ERROR is toasted and still returns below without trying the
                    // network.
                    ToastUtils.showLong(result.error?.errorMsg)
                }
                // A mapped cache result ends the whole call, so no network request is made after a
                // cache hit.
                return
            }
        }
    }
    // 2.请求开始，无自动缓存内容
    ResultData.start<Any>().let {
        // The status comes from ResultData.start, so which branch runs depends on that factory.
        if (it.requestStatus == RequestStatus.SUCCESS) {
            // 请求成功处理
            postModel.like = 0
            // This runs when ResultData.start reports SUCCESS, in the same way as at every other
            // stage.
            postModel.zanCnt = postModel.zanCnt - 1
            likeEvent.postValue(false)
        } else if (it.requestStatus == RequestStatus.ERROR) {
            ToastUtils.showLong(it.error?.errorMsg)
        }
    }
    // Assigned only on the success path, so empty and error responses leave it null for step 4.
    var result: AppResult<Any?>? = null
    // 3.进行网络请求
    try {
        // Any exception from the api call, including a null api, becomes an error response via
        // ExceptionHandle rather than escaping.
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        // Catching Throwable also catches coroutine cancellation and turns it into an error
        // response.
        ApiResponse.create(ExceptionHandle.handleException(e))
    }.apply {
        // this is the ApiResponse from create, so the branches read its body, exception and
        // toString directly.
        when (this) {
            is ApiSuccessResponse -> {
                // A null transformer leaves result null, which falls to the else branch below with
                // code -100.
                result = action.transformer?.invoke(body)
                // The cache is saved whatever the business code, before the code is checked.
                // Unlike the other request functions, the save is not wrapped in withContext.
                result?.apply {
                    // 保存一份缓存
                    action.mSaveCache?.let { save -> saveCancelLikePostCache(save, this) }
                }
                // 按业务返回码处理结果
                when (result?.code) {
                    // Only business code 0 counts as success; the message is passed along with the
                    // data.
                    0 -> {
                        // result is non-null here because its code matched 0, and its msg goes
                        // with the success.
                        ResultData.success(result!!.resultData, false, result!!.msg).let {
                            if (it.requestStatus == RequestStatus.SUCCESS) {
                                // 请求成功处理
                                postModel.like = 0
                                postModel.zanCnt = postModel.zanCnt - 1
                                likeEvent.postValue(false)
                            } else if (it.requestStatus == RequestStatus.ERROR) {
                                ToastUtils.showLong(it.error?.errorMsg)
                            }
                        }
                    }
                    -1, 488888888 -> {
                        // Both codes become an AppException with code -1 and the server's
                        // resultMessage.
                        ResultData.error<AppResult<Any>?>(
                                AppException(
                                        -1,
                                        result?.resultMessage
                                )
                        ).let {
                            if (it.requestStatus == RequestStatus.SUCCESS) {
                                // 请求成功处理
                                postModel.like = 0
                                postModel.zanCnt = postModel.zanCnt - 1
                                likeEvent.postValue(false)
                            } else if (it.requestStatus == RequestStatus.ERROR) {
                                ToastUtils.showLong(it.error?.errorMsg)
                            }
                        }
                    }
                    else -> {
                        // Other non-zero codes are passed through unchanged as the exception code.
                        ResultData.error<AppResult<Any>?>(
                                AppException(
                                        result?.resultCode ?: -100,
                                        result?.resultMessage
                                )
                        ).let {
                            if (it.requestStatus == RequestStatus.SUCCESS) {
                                // 请求成功处理
                                postModel.like = 0
                                postModel.zanCnt = postModel.zanCnt - 1
                                likeEvent.postValue(false)
                            } else if (it.requestStatus == RequestStatus.ERROR) {
                                ToastUtils.showLong(it.error?.errorMsg)
                            }
                        }
                    }
                }
            }
            is ApiEmptyResponse -> {
                // An empty body gives no toast here; step 4 then completes with null data.
                result = null
            }
            is ApiErrorResponse -> {
                // Logs the error response before the toast.
                L.e("出错数据", toString())
                // 请求响应过程中出现了错误，属于网络异常失败的情况
                ResultData.error<AppResult<Any>?>(exception).let {
                    // The exception from the error response goes into ResultData.error unchanged.
                    if (it.requestStatus == RequestStatus.SUCCESS) {
                        // 请求成功处理
                        postModel.like = 0
                        postModel.zanCnt = postModel.zanCnt - 1
                        likeEvent.postValue(false)
                    } else if (it.requestStatus == RequestStatus.ERROR) {
                        ToastUtils.showLong(it.error?.errorMsg)
                    }
                }
                // Set after the toast, so step 4 completes with null data.
                result = null
            }
        }
    }
    // 4.请求结束，处理最终结果
    ResultData.complete(result?.resultData).let {
        // Runs after every path, so a success status here applies the unlike a second time. For
        // example, zanCnt 5 becomes 3, and it is not clamped at zero.
        if (it.requestStatus == RequestStatus.SUCCESS) {
            // 请求成功处理
            postModel.like = 0
            postModel.zanCnt = postModel.zanCnt - 1
            likeEvent.postValue(false)
        } else if (it.requestStatus == RequestStatus.ERROR) {
            ToastUtils.showLong(it.error?.errorMsg)
        }
    }
}
