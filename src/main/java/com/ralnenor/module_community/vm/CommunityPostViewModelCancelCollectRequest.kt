/*
 * Runs a cancel-collect request for a post as a suspend block, driven by the optional api,
 * transformer, mLoadCache and mSaveCache callbacks of a RequestAction. It first checks the cache,
 * and if a mapped cached result is present it handles that result and returns. Otherwise it
 * handles a start result and calls the API. It saves any transformed result to the cache on the IO
 * dispatcher, turns the response into a success or error result, and ends with a complete result.
 * Every SUCCESS branch sets viewModel.postModel.isCollected to 0 and posts false to collectEvent.
 * Every ERROR branch shows a long toast with the error message.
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

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L

/**
 * Holds the request configuration and the view model whose post state and collect event it
 * updates.
 */
class CommunityPostViewModelCancelCollectRequest(
    private val action: RequestAction<Any?>,
    private val viewModel: CommunityPostViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each ResultData built below is sent through the same status dispatch, so the side effects
     * depend only on the requestStatus each factory gives.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        //请求并等待缓存
        action.mLoadCache?.invoke()?.let { cacheLiveData ->
            val mRequestCacheData = cacheLiveData.value!!.resultData
            // The cached resultData is mapped through CommunityPostViewModelCancelCollectMapper,
            // so the mapped value, when present, is a success result flagged true. The !! above
            // throws if the cache LiveData holds no value.
            val requestAwaitCacheResultData = Transformations.map(
                MutableLiveData<Any?>(mRequestCacheData),
                CommunityPostViewModelCancelCollectMapper
            )
            // 有缓存结果时直接结束，不再请求网络
            requestAwaitCacheResultData.value?.let { resultData ->
                when (resultData.requestStatus) {
                    RequestStatus.START -> {
                        //请求开始
                    }
                    // A successful cached result marks the post as not collected and notifies
                    // observers with false.
                    RequestStatus.SUCCESS -> {
                        viewModel.postModel.isCollected = 0
                        viewModel.collectEvent.postValue(false)
                    }
                    RequestStatus.COMPLETE -> {
                    }
                    RequestStatus.ERROR -> {
                        ToastUtils.showLong(resultData.error?.errorMsg)
                    }
                }
                // Returning here skips the start result, the network call and the complete result.
                return
            }
        }
        // A start result is dispatched before the network call.
        val requestCacheResultData = ResultData.start<Any?>()
        when (requestCacheResultData.requestStatus) {
            RequestStatus.START -> {
                //请求开始
            }
            RequestStatus.SUCCESS -> {
                viewModel.postModel.isCollected = 0
                viewModel.collectEvent.postValue(false)
            }
            RequestStatus.COMPLETE -> {
            }
            RequestStatus.ERROR -> {
                ToastUtils.showLong(requestCacheResultData.error?.errorMsg)
            }
        }

        // 请求网络
        var appResult: AppResult<Any?>? = null
        // Any Throwable from the api call is converted by ExceptionHandle into a response, so
        // failures reach the when below instead of escaping.
        val apiResponse = try {
            ApiResponse.create<AppResult<Any?>>(action.api?.invoke())
        } catch (e: Throwable) {
            ApiResponse.create<AppResult<Any?>>(ExceptionHandle.handleException(e))
        }
        when (apiResponse) {
            is ApiSuccessResponse -> {
                // appResult stays null if there is no transformer or if it returns null, and then
                // no cache is saved.
                appResult = action.transformer?.invoke(apiResponse.body)
                // 保存网络缓存
                if (appResult != null) {
                    val mSaveCache = action.mSaveCache
                    if (mSaveCache != null) {
                        // Runs the mSaveCache callback on Dispatchers.IO and suspends until it
                        // finishes, so the cache is written before the code checks below.
                        withContext(
                            Dispatchers.IO,
                            CommunityPostViewModelCancelCollectSaveCache(mSaveCache, appResult)
                        )
                    }
                }
                // A null appResult gives a null code, which falls to the else branch. For example,
                // with no transformer, resultCode becomes -100 and the error carries
                // AppException(-100, null).
                val code = appResult?.code
                when {
                    code == 0 -> {
                        // The !! holds because code == 0 can only come from a non-null appResult.
                        // The flag is false here, while the cache mapper passes true.
                        val apiSuccesscResultData = ResultData.success<Any?>(appResult!!.resultData, false, appResult.msg)
                        when (apiSuccesscResultData.requestStatus) {
                            RequestStatus.START -> {
                                //请求开始
                            }
                            RequestStatus.SUCCESS -> {
                                viewModel.postModel.isCollected = 0
                                viewModel.collectEvent.postValue(false)
                            }
                            RequestStatus.COMPLETE -> {
                            }
                            RequestStatus.ERROR -> {
                                ToastUtils.showLong(apiSuccesscResultData.error?.errorMsg)
                            }
                        }
                    }
                    // Both codes collapse into one error with code -1 and the server's
                    // resultMessage.
                    code == -1 || code == 488888888 -> {
                        val errorData = ResultData.error<Any?>(AppException(-1, appResult?.resultMessage))
                        when (errorData.requestStatus) {
                            RequestStatus.START -> {
                                //请求开始
                            }
                            RequestStatus.SUCCESS -> {
                                viewModel.postModel.isCollected = 0
                                viewModel.collectEvent.postValue(false)
                            }
                            RequestStatus.COMPLETE -> {
                            }
                            RequestStatus.ERROR -> {
                                ToastUtils.showLong(errorData.error?.errorMsg)
                            }
                        }
                    }
                    else -> {
                        // Any other code keeps the server's resultCode, or -100 when appResult is
                        // null.
                        val resultCode = appResult?.resultCode ?: -100
                        val errorData = ResultData.error<Any?>(AppException(resultCode, appResult?.resultMessage))
                        when (errorData.requestStatus) {
                            RequestStatus.START -> {
                                //请求开始
                            }
                            RequestStatus.SUCCESS -> {
                                viewModel.postModel.isCollected = 0
                                viewModel.collectEvent.postValue(false)
                            }
                            RequestStatus.COMPLETE -> {
                            }
                            RequestStatus.ERROR -> {
                                ToastUtils.showLong(errorData.error?.errorMsg)
                            }
                        }
                    }
                }
            }

            is ApiErrorResponse -> {
                // Logs the whole error response before it is turned into an error result.
                L.e("出错数据", apiResponse.toString())
                // The exception comes from the response, which can include exceptions converted by
                // ExceptionHandle above.
                val apiErrorResultData = ResultData.error<Any?>(apiResponse.exception)
                when (apiErrorResultData.requestStatus) {
                    RequestStatus.START -> {
                        //请求开始
                    }
                    RequestStatus.SUCCESS -> {
                        viewModel.postModel.isCollected = 0
                        viewModel.collectEvent.postValue(false)
                    }
                    RequestStatus.COMPLETE -> {
                    }
                    RequestStatus.ERROR -> {
                        ToastUtils.showLong(apiErrorResultData.error?.errorMsg)
                    }
                }
            }

            is ApiEmptyResponse -> Unit

            else -> throw NoWhenBranchMatchedException()
        }
        // resultData is null on the error and empty paths, because appResult is only set on a
        // success response.
        val resultData = appResult?.resultData
        // A complete result closes every run that reaches the network, whatever the response was.
        val requestCompleteResultData = ResultData.complete<Any?>(resultData)
        when (requestCompleteResultData.requestStatus) {
            RequestStatus.START -> {
                //请求开始
            }
            RequestStatus.SUCCESS -> {
                viewModel.postModel.isCollected = 0
                viewModel.collectEvent.postValue(false)
            }
            RequestStatus.COMPLETE -> {
            }
            RequestStatus.ERROR -> {
                ToastUtils.showLong(requestCompleteResultData.error?.errorMsg)
            }
        }
    }
}
