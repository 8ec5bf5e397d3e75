/*
 * Runs one like-post request for CommunityPostViewModel in stages: an optional cache check, a
 * start signal, the network call from action.api, parsing through action.transformer, and a final
 * complete. Every stage builds a ResultData and handles it the same way: SUCCESS sets
 * postModel.like to 1, increments zanCnt and posts true to likeEvent, while ERROR shows a long
 * toast with error?.errorMsg. A cache hit ends execute before any later stage runs. The cache
 * write from action.mSaveCache happens on Dispatchers.IO before the response code is checked.
 */
package com.ralnenor.module_community.vm

import androidx.lifecycle.LiveData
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
 * action supplies the optional cache loader, API call, transformer and cache saver; viewModel's
 * postModel and likeEvent are written to directly at each stage.
 */
class LikePostRequest(
    //请求事件的 包装类，传入网路请求、网络请求成功等相应事件的处理
    private val action: RequestAction<Any?>,
    //用于使用 里面的一些参数
    private val viewModel: CommunityPostViewModel
) {

    /**
     * Suspends because action.api and the IO-thread cache write both suspend, so it must be called
     * from a coroutine.
     */
    suspend fun execute() {
        /**
         * 加载缓存的数据
         */
        action.mLoadCache?.invoke()?.let {
            val mapOb: LiveData<ResultData<Any>> = Transformations.map(
                //将缓存的数据包装成一个 resultData，包装规则在LikePostMapper中
                MutableLiveData(it.value!!.resultData),
                LikePostMapper
            )
            // When the mapped LiveData holds no value, this block is skipped and the network
            // request goes ahead.
            mapOb.value?.run {
                //有缓存数据时只处理缓存，不再发起请求
                if (this.requestStatus == RequestStatus.SUCCESS) {
                    viewModel.postModel.like = 1
                    viewModel.postModel.zanCnt++
                    viewModel.likeEvent.postValue(true)
                } else if (requestStatus == RequestStatus.ERROR) {
                    ToastUtils.showLong(error?.errorMsg)
                }
                // Returning here means start, the request and complete are all skipped for a cache
                // hit.
                return
            }
        }

        /**
         * 发起请求--1
         */
        //请求开始前的回调
        ResultData.start().run {
            // Which branch runs depends on the status that ResultData.start() carries; the body
            // matches every other stage.
            if (this.requestStatus == RequestStatus.SUCCESS) {
                viewModel.postModel.like = 1
                viewModel.postModel.zanCnt++
                viewModel.likeEvent.postValue(true)
            } else if (requestStatus == RequestStatus.ERROR) {
                ToastUtils.showLong(
                    error?.errorMsg
                )
            }
        }

        //发起请求
        val unknownResponse = try {            //请求出现异常时，交给ExceptionHandle转换后再包装成响应
            // If action.api is null, the safe call gives null, and ApiResponse.create decides how
            // that is wrapped.
            ApiResponse.create(action.api?.invoke())
        } catch (e: Throwable) {
            // A thrown exception is converted by ExceptionHandle before wrapping, so failures
            // continue through the same when below instead of leaving execute.
            ApiResponse.create(ExceptionHandle.handleException(e))
        }

        // Stays null for empty or error responses, when transformer is null, or when it returns
        // null; complete then receives null data.
        var reqSUCCJsonMethod: AppResult<Any>? = null//请求成功后解析出的数据

        /**
         * 解析数据
         */
        when (unknownResponse) {
            //空响应，直接走complete
            is ApiEmptyResponse -> {
            }
            is ApiSuccessResponse -> {
                //解析数据.第一层解析，如果包装的对象继承了AppResult，则走如下逻辑进行解析
                reqSUCCJsonMethod = action.transformer
                    ?.invoke(unknownResponse.body)?.run {
                        //在IO线程缓存请求的数据
                        action.mSaveCache?.let {
                            // withContext suspends until the save finishes, so the code check
                            // below only runs after the cache write.
                            withContext(Dispatchers.IO) {
                                it(this@run)
                            }
                        }
                        // Returning this keeps the transformed result as the value of run,
                        // whatever the save function returns.
                        this
                    }
                //判断数据的情况
                when(reqSUCCJsonMethod?.code) {
                    //请求成功
                    0 -> {
                        // Only code 0 reaches here; the message passed on is msg, while the error
                        // branches use resultMessage.
                        ResultData.success(reqSUCCJsonMethod.resultData, false, reqSUCCJsonMethod.msg).run {
                            if (this.requestStatus == RequestStatus.SUCCESS) {
                                //执行成功时自己的处理
                                viewModel.postModel.like = 1
                                viewModel.postModel.zanCnt++
                                viewModel.likeEvent.postValue(true)
                            } else if (requestStatus == RequestStatus.ERROR) {
                                ToastUtils.showLong(error?.errorMsg)
                            }
                        }
                    }
                    //服务器异常处理
                    -1, 488888888 -> {
                        // Both server codes in this branch are reported with code -1, so the
                        // original code is not kept in the AppException.
                        ResultData.error(
                            AppException(
                                -1,
                                reqSUCCJsonMethod?.resultMessage,
                            )
                        ).run {
                            if (this.requestStatus == RequestStatus.SUCCESS) {
                                //执行成功时自己的处理
                                viewModel.postModel.like = 1
                                viewModel.postModel.zanCnt++
                                viewModel.likeEvent.postValue(true)
                            } else if (requestStatus == RequestStatus.ERROR) {
                                ToastUtils.showLong(error?.errorMsg)
                            }
                        }
                    }

                    else -> {
                        //服务器返回的其他错误码，没有数据时使用-100
                        ResultData.error(
                            AppException(
                                reqSUCCJsonMethod?.resultCode ?: -100,
                                reqSUCCJsonMethod?.resultMessage,
                            )
                        ).run {
                            // A null reqSUCCJsonMethod also lands here because its code is null;
                            // then the AppException gets -100 and a null message, and for example
                            // resultCode 500 keeps 500.
                            if (this.requestStatus == RequestStatus.SUCCESS) {
                                //执行成功时自己的处理
                                viewModel.postModel.like = 1
                                viewModel.postModel.zanCnt++
                                viewModel.likeEvent.postValue(true)

                            } else if (requestStatus == RequestStatus.ERROR) {
                                ToastUtils.showLong(error?.errorMsg)
                            }
                        }
                    }
                }
            }
            is ApiErrorResponse -> {
                L.e("出错数据", unknownResponse.toString())
                //处理请求失败的情况
                ResultData.error(unknownResponse.exception).run {
                    // The exception from ApiErrorResponse is passed on unchanged, with no
                    // remapping of its code.
                    if (this.requestStatus == RequestStatus.SUCCESS) {
                        //执行成功时自己的处理
                        viewModel.postModel.like = 1
                        viewModel.postModel.zanCnt++
                        viewModel.likeEvent.postValue(true)
                    } else if (requestStatus == RequestStatus.ERROR) {
                        ToastUtils.showLong(error?.errorMsg)
                    }
                }
            }
        }

        /**
         * 请求结束，无论结果如何都会调用complete
         */
        ResultData.complete(reqSUCCJsonMethod?.resultData).run {
            // Runs after every non-cached path, including the empty response, carrying
            // reqSUCCJsonMethod's resultData or null.
            if (this.requestStatus == RequestStatus.SUCCESS) {
                //执行成功时自己的处理
                viewModel.postModel.like = 1
                viewModel.postModel.zanCnt++
                viewModel.likeEvent.postValue(true)
            } else if (requestStatus == RequestStatus.ERROR) {
                ToastUtils.showLong(error?.errorMsg)
            }
        }


    }







}
