/*
 * Runs a like request for one list item and reports each stage through the view model's likeEvent
 * LiveData or a long toast. A usable local cache ends the call early. Otherwise a start result,
 * the network outcome and a complete result are handled in that order. Each stage builds a
 * ResultData and checks its status: SUCCESS posts a BaseItemLiveData with the item position and
 * status true, and ERROR shows the error message. Network exceptions become error responses
 * instead of escaping, and a successful body is saved to cache before its code is inspected.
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
import com.ralnenor.module_community.model.BaseItemLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * position names the list item whose like state is reported, and model supplies the likeEvent
 * LiveData that every successful stage posts to.
 */
class LikePostRequest(
    private val action: RequestAction<Any?>,
    private val position: Int,
    private val model: CommunityBaseListViewModel
) {
    /**
     * One call can post to likeEvent up to three times: start, network result and complete.
     */
    suspend operator fun invoke() {
        var data: AppResult<Any>? = null
        //第一步先查本地缓存
        action.mLoadCache?.let {
            val cache = it.invoke()
            if (cache != null) {
                // The cached LiveData must already hold a value here, or the non-null assertion
                // throws before any request is made.
                val transCache = Transformations.map(MutableLiveData(cache.value!!.resultData))
                {
                    LikePostCacheMapper.apply(it)
                }
                if (transCache.value != null) {
                    when (transCache.value?.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            //处理请求的数据
                            val itemLiveData = BaseItemLiveData<Any>().apply {
                                this.position = this@LikePostRequest.position
                                this.status = true
                            }
                            // postValue hands the value to the main thread, so several posts made
                            // before it runs can collapse into the last one.
                            model.likeEvent.postValue(itemLiveData)
                        }
                        RequestStatus.ERROR -> {
                            //处理请求的异常问题
                            ToastUtils.showLong(transCache.value?.error?.errorMsg)
                        }
                    }
                    // Returning here skips the start, network and complete stages entirely, so a
                    // cache hit never reaches the server.
                    return
                }
            }

        }
        //请求开始，先发送start状态
        val startResultData = ResultData.start<Any>()
        // Only SUCCESS and ERROR are acted on; any other status from ResultData.start falls
        // through without effect.
        when (startResultData.requestStatus) {
            RequestStatus.SUCCESS -> {
                val itemLiveData = BaseItemLiveData<Any>().apply {
                    this.position = this@LikePostRequest.position
                    this.status = true
                }
                model.likeEvent.postValue(itemLiveData)
            }
            RequestStatus.ERROR -> {
                ToastUtils.showLong(startResultData.error?.errorMsg)
            }
        }
        /**
         * 下面就是实际的网络请求了，异常会被转换成错误响应
         */
        val response: ApiResponse<Any>
        // An exception thrown by the api lambda is converted by ExceptionHandle and wrapped as a
        // response, so the rest of the method still runs and the complete stage is still reached.
        response = try {
            val originData = action.api?.invoke()
            ApiResponse.create(originData)
        } catch (e: Throwable) {
            ApiResponse.create(ExceptionHandle.handleException(e))
        }
        when (response) {
            is ApiSuccessResponse -> {
                // Without a transformer, data stays null, no cache is written, and the code check
                // below lands in the else branch.
                data = action.transformer?.invoke(response.body)
                data?.let { data ->
                    action.mSaveCache?.let { saveDataCache ->
                        withContext(Dispatchers.IO) {
                            LikePostSaveCall(saveDataCache, data).invoke()
                        }
                    }
                }
                // The branch is chosen by code, while the else branch builds its exception from
                // resultCode, which is a different field.
                when (data?.code) {
                    0 -> {
                        // The server message is passed through as msg, and showLoading is false
                        // because the request has finished.
                        val result = ResultData.success(data?.resultData, showLoading = false, msg = data?.msg)
                        when (result.requestStatus) {
                            RequestStatus.SUCCESS -> {
                                val itemLiveData = BaseItemLiveData<Any>().apply {
                                    this.position = this@LikePostRequest.position
                                    this.status = true
                                }
                                model.likeEvent.postValue(itemLiveData)
                            }
                            RequestStatus.ERROR -> {
                                ToastUtils.showLong(result.error?.errorMsg)
                            }
                        }
                    }
                    -1,
                    488888888 -> {
                        // Both codes are reported under the same code -1 with the server's
                        // resultMessage, so which of the two arrived is not kept.
                        val result = ResultData.error<Any>(AppException(-1, data?.resultMessage))
                        when (result.requestStatus) {
                            RequestStatus.SUCCESS -> {
                                val itemLiveData = BaseItemLiveData<Any>().apply {
                                    this.position = this@LikePostRequest.position
                                    this.status = true
                                }
                                model.likeEvent.postValue(itemLiveData)
                            }
                            RequestStatus.ERROR -> {
                                ToastUtils.showLong(result.error?.errorMsg)
                            }
                        }
                    }
                    else -> {
                        // 其余返回码按错误处理，无结果时返回码为-100
                        val result = ResultData.error<Any>(
                            AppException(
                                data?.resultCode ?: -100,
                                data?.resultMessage
                            )
                        )
                        // Example: data with code 3 and resultCode 1002 yields AppException(1002,
                        // resultMessage), which is then checked here like the other branches.
                        when (result.requestStatus) {
                            RequestStatus.SUCCESS -> {
                                val itemLiveData = BaseItemLiveData<Any>().apply {
                                    this.position = this@LikePostRequest.position
                                    this.status = true
                                }
                                model.likeEvent.postValue(itemLiveData)
                            }
                            RequestStatus.ERROR -> {
                                ToastUtils.showLong(result.error?.errorMsg)
                            }
                        }
                    }
                }
            }
            is ApiErrorResponse -> {
                // The whole response is logged before its exception is turned into an error
                // result.
                L.e("出错数据", response.toString())
                val result = ResultData.error<Any>(response.exception)
                when (result.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        val itemLiveData = BaseItemLiveData<Any>().apply {
                            this.position = this@LikePostRequest.position
                            this.status = true
                        }
                        model.likeEvent.postValue(itemLiveData)
                    }
                    RequestStatus.ERROR -> {
                        ToastUtils.showLong(result.error?.errorMsg)
                    }
                }
            }
            is ApiEmptyResponse -> {
            }
        }
        /**
         * 请求结束，发送complete状态
         */
        val completeResultData = ResultData.complete(data?.resultData)
        // On every failure path and after an empty response, data is null, so the complete result
        // carries null; this stage still runs even though an empty response posts nothing in the
        // middle stage.
        when (completeResultData.requestStatus) {
            RequestStatus.SUCCESS -> {
                val itemLiveData = BaseItemLiveData<Any>().apply {
                    this.position = this@LikePostRequest.position
                    this.status = true
                }
                model.likeEvent.postValue(itemLiveData)
            }
            RequestStatus.ERROR -> {
                ToastUtils.showLong(completeResultData.error?.errorMsg)
            }
        }
    }
}
