/*
 * Builds a coroutine block that runs a follow request and reports its outcome to the view model
 * and the success and fail callbacks. It first tries the action's cache loader. If a mapped cached
 * value exists, that value is dispatched and the network is skipped. Otherwise the block
 * dispatches START, calls the api, transforms the body and may save it, dispatches SUCCESS or
 * ERROR, and ends with COMPLETE.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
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
 * The request@ label lets the cache branch return early. The success callback receives the
 * caller's params flag, not any response data.
 */
internal fun followRequest(
    action: RequestAction<Any?>,
    viewModel: TopicConversationDetailViewModel,
    success: (Boolean) -> Unit,
    params: Boolean,
    fail: (String) -> Unit
): suspend CoroutineScope.() -> Unit = request@{

    // START shows loading and COMPLETE hides it. ERROR passes the error message, or a fixed
    // fallback text, to fail. Any other status is ignored.
    fun dispatch(data: ResultData<*>) {
        when (data.requestStatus) {
            RequestStatus.START -> {
                viewModel.showLoading()
            }
            RequestStatus.SUCCESS -> {
                success(params)
            }
            RequestStatus.ERROR -> {
                val errorMsg = data.error?.errorMsg ?: "请求失败"
                fail(errorMsg)
            }
            RequestStatus.COMPLETE -> {
                viewModel.hideLoading()
            }
            else -> {
            }
        }
    }

    val cache = action.mLoadCache?.invoke()

    /**
     * 先加载本地数据，如果本地数据不为空，那么会先将本地数据作为成功的回调发送出去
     */
    var cacheData: LiveData<ResultData<*>>? = null

    if (cache != null) {
        cacheData = Transformations.map(MutableLiveData(cache.value!!.resultData), FollowResultMapper())
    }

    // Returning here skips both START and COMPLETE, so showLoading and hideLoading are not called
    // for a cache hit.
    if (cacheData?.value != null) {
        dispatch(cacheData.value!!)
        return@request
    }
    /**
     * 开始请求网络数据，首先请求数据不管成不成功，都一定会发送开始加载的标记（RequestStatus.START）
     */
    dispatch(ResultData.start<Any?>())
    /**
     * 请求网络数据，如果失败则自动会发送失败的通知，如果成功，则返回原始的数据，需要被转换
     */
    val response = try {
        // Exceptions from the api call are caught and converted by ExceptionHandle, so they do not
        // escape the coroutine.
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }

    /**
     * 从服务器返回的数据，原始数据请求失败也是数据原始数据类型，成功的话，也是原始数据类型
     * 原始数据类型需要转换成以 ResultData 包裹的数据类型后才统一发送的下游
     */
    var apiResult: AppResult<*>? = null

    /**
     * 如果数据请求成功，并且中间成功的数据不为空，那么将最原始的数据丢给数据提供者自己去转换
     * 具体转换规则参考 [RequestAction.transformer]
     */
    when (response) {
        is ApiEmptyResponse -> {
        }
        is ApiSuccessResponse -> {
            apiResult = action.transformer?.invoke(response.body)
            /**
             * 如果数据请求成功，并且中间成功的数据不为空，那么将转换后的数据丢给数据提供者自己去保存
             * 具体保存规则参考 [RequestAction.mSaveCache]
             */
            apiResult?.let {
                action.mSaveCache?.let { saveCacheBlock ->
                    withContext(Dispatchers.IO) {
                        // The save runs on the IO dispatcher and finishes before any SUCCESS or
                        // ERROR is dispatched.
                        saveCacheBlock.invoke(it)
                    }
                }
            }
            /** 数据转换完毕之后，开始将数据发送到下游 */
            when (apiResult?.code) {
                // Code 0 is the only success. Codes -1 and 488888888 both become an error with
                // code -1. Any other code keeps its resultCode, or -100 if that is null. For
                // example, a missing transformer leaves apiResult null, which gives
                // AppException(-100, null).
                0 -> dispatch(
                    ResultData.success(
                        apiResult!!.resultData,
                        isCache = false,
                        msg = apiResult.msg
                    )
                )
                -1, 488888888 -> dispatch(
                    ResultData.error<Any?>(
                        AppException(
                            -1,
                            apiResult?.resultMessage
                        )
                    )
                )
                else -> dispatch(
                    ResultData.error<Any?>(
                        AppException(
                            apiResult?.resultCode ?: -100,
                            apiResult?.resultMessage
                        )
                    )
                )
            }
        }
        is ApiErrorResponse -> {
            L.e(
                "出错数据",
                response.toString()
            )
            dispatch(ResultData.error<Any?>(response.exception))

        }
    }
    // COMPLETE is sent on every non-cache path. On ApiEmptyResponse, apiResult stays null and no
    // SUCCESS or ERROR comes before it.
    dispatch(ResultData.complete(apiResult?.resultData))
}
