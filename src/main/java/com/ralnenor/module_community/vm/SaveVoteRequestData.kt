/*
 * Submits a vote for an activity and reports the outcome through voteStatusEvent, a toast and a
 * collectionPoint call. A non-null value from action.mLoadCache is wrapped as a cached success and
 * ends the function before any request. Otherwise it builds a start result, calls action.api, maps
 * the body through action.transformer, stores it with action.mSaveCache on the IO dispatcher, and
 * turns the result code into a success or an error. Each ResultData built here runs the same
 * check: SUCCESS posts true, toasts and records the point, and ERROR toasts the error message.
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
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.model.ActVoteUpModel
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L

/**
 * 投票请求
 */
suspend fun CommunityPostViewModel.saveVoteRequestData(
    action: RequestAction<Any?>,
    upModel: ActVoteUpModel
) {
    //展示缓存数据，有缓存时不再发起网络请求
    action.mLoadCache?.let { load ->
        load()?.let { data ->
            ResultData.success(data.value!!.resultData, true)
                .let {
                    // The cached value goes through the same status check as a network result,
                    // with the cache flag set to true.
                    if (it.requestStatus == RequestStatus.SUCCESS) {
                        voteStatusEvent.postValue(true)
                        ToastUtils.showLong("投票成功")
                        collectionPoint(CollectPointPostModel("EB1009","UE0013",upModel.activityId.toString()))
                    } else if (it.requestStatus == RequestStatus.ERROR) {
                        ToastUtils.showLong(it.error?.errorMsg)
                    }
                    // Returning here skips the start step, the network call and the complete step,
                    // so a cache hit sends no request.
                    return
                }
        }
    }
    //发起网络请求
    ResultData.start<Any>().apply {
        // The start result gets the same status check before the request goes out; which branch
        // runs depends on the status that ResultData.start sets.
        if (requestStatus == RequestStatus.SUCCESS) {
            voteStatusEvent.postValue(true)
            ToastUtils.showLong("投票成功")
            collectionPoint(CollectPointPostModel("EB1009","UE0013",upModel.activityId.toString()))
        } else if (requestStatus == RequestStatus.ERROR) {
            ToastUtils.showLong(error?.errorMsg)
        }
    }
    // Stays null after an empty or error response, so the complete step then receives null data.
    var result: AppResult<Any?>? = null
    // A throw from the api call is passed through ExceptionHandle and ApiResponse.create, so it
    // lands in this when instead of escaping the function.
    when (val apiResponse = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }) {
        is ApiEmptyResponse -> {
        }
        is ApiSuccessResponse -> {
            // A null transformer or a null output leaves result null, which skips the cache save
            // below.
            result = action.transformer?.invoke(apiResponse.body)
            result?.apply {
                //保存缓存数据
                action.mSaveCache?.let { save ->
                    withContext(Dispatchers.IO) {
                        // this@apply is the transformed result, and it is saved before any status
                        // is reported.
                        save(this@apply)
                    }
                }
            }

            when (result?.code) {
                // Only code 0 becomes a success. Its msg is passed along and the cache flag is
                // false.
                0 -> {
                    ResultData.success(result!!.resultData, false, result!!.msg).apply {
                        if (requestStatus == RequestStatus.SUCCESS) {
                            voteStatusEvent.postValue(true)
                            ToastUtils.showLong("投票成功")
                            collectionPoint(CollectPointPostModel("EB1009","UE0013",upModel.activityId.toString()))
                        } else if (requestStatus == RequestStatus.ERROR) {
                            ToastUtils.showLong(error?.errorMsg)
                        }
                    }
                }
                // This code and -1 both become an error with code -1 that carries the server's
                // resultMessage.
                488888888->{
                    ResultData.error<Any>(AppException(-1, result?.resultMessage)).apply {
                        if (requestStatus == RequestStatus.SUCCESS) {
                            voteStatusEvent.postValue(true)
                            ToastUtils.showLong("投票成功")
                            collectionPoint(CollectPointPostModel("EB1009","UE0013",upModel.activityId.toString()))
                        } else if (requestStatus == RequestStatus.ERROR) {
                            ToastUtils.showLong(error?.errorMsg)
                        }
                    }
                }
                -1->{
                    ResultData.error<Any>(AppException(-1, result?.resultMessage)).apply {
                        if (requestStatus == RequestStatus.SUCCESS) {
                            voteStatusEvent.postValue(true)
                            ToastUtils.showLong("投票成功")
                            collectionPoint(CollectPointPostModel("EB1009","UE0013",upModel.activityId.toString()))
                        } else if (requestStatus == RequestStatus.ERROR) {
                            ToastUtils.showLong(error?.errorMsg)
                        }
                    }
                }
                else->{
                    // Any other code keeps resultCode. For example, a null result gives a null
                    // result?.code, lands here and builds AppException(-100, null).
                    ResultData.error<Any>(AppException(result?.resultCode ?: -100, result?.resultMessage)).apply {
                        if (requestStatus == RequestStatus.SUCCESS) {
                            voteStatusEvent.postValue(true)
                            ToastUtils.showLong("投票成功")
                            collectionPoint(CollectPointPostModel("EB1009","UE0013",upModel.activityId.toString()))
                        } else if (requestStatus == RequestStatus.ERROR) {
                            ToastUtils.showLong(error?.errorMsg)
                        }
                    }
                }
            }
        }
        is ApiErrorResponse -> {
            // The whole error response is logged before its exception is reported.
            L.e("出错数据", apiResponse.toString())
            result = null
            // The exception carried by the error response is reported unchanged.
            ResultData.error<Any>(apiResponse.exception).apply {
                if (requestStatus == RequestStatus.SUCCESS) {
                    voteStatusEvent.postValue(true)
                    ToastUtils.showLong("投票成功")
                    collectionPoint(CollectPointPostModel("EB1009","UE0013",upModel.activityId.toString()))
                } else if (requestStatus == RequestStatus.ERROR) {
                    ToastUtils.showLong(error?.errorMsg)
                }
            }
        }
    }

    //请求结束
    ResultData.complete<Any>(result?.resultData).apply {
        //完成后的一些回调
        if (requestStatus == RequestStatus.SUCCESS) {
            // The complete step runs after every path that did not return from cache, and it
            // carries result?.resultData.
            voteStatusEvent.postValue(true)
            ToastUtils.showLong("投票成功")
            collectionPoint(CollectPointPostModel("EB1009","UE0013",upModel.activityId.toString()))
        } else if (requestStatus == RequestStatus.ERROR) {
            ToastUtils.showLong(error?.errorMsg)
        }
    }
}
