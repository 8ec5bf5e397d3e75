/*
 * Runs one certification load, first checking the cache and then calling the network, and reports
 * each stage through onSuccess, onFail and the view model's load callbacks. If the cache loader
 * yields a mapped value, that result is dispatched and the network is skipped. Otherwise a start
 * state is dispatched and action.api is invoked and normalised into an ApiResponse. A successful
 * body is then transformed, saved through mSaveCache on the IO dispatcher and sorted by its code.
 * A complete state built from the transformed data is dispatched last, whichever branch ran.
 */
package com.ralnenor.module_main.vm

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
import com.ralnenor.module_main.model.DDIdentifyModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

suspend fun getUserCertificationRequest(
    action: RequestAction<Any?>,
    model: DDEachIdentificationViewModel,
    onFail: (String) -> Unit,
    onSuccess: (DDIdentifyModel) -> Unit
) {

    // Null when mLoadCache is absent or returns null; otherwise the cached AppResult's resultData
    // is wrapped in a new LiveData so it can be mapped below.
    val source = action.mLoadCache?.invoke()?.let { cache ->
        MutableLiveData(cache.value!!.resultData)
    }
    // Cached data is cast to DDIdentifyModel and marked as success with true as the second
    // argument, where the network path passes false.
    source?.let { Transformations.map(it) { data -> ResultData.success(data as DDIdentifyModel?, true) } }?.let {
        //有缓存数据时直接回调缓存结果，不再请求网络
        if (it.value != null) {
            // Every state below is dispatched the same way: SUCCESS passes non-null data to
            // onSuccess and then calls onLoadSuccess; ERROR gives the model the code and message
            // and gives onFail the message, falling back to the fixed text when it is null; other
            // statuses do nothing.
            when (it.value!!.requestStatus) {
                RequestStatus.SUCCESS -> {
                    it.value!!.data?.let { data -> onSuccess.invoke(data) }
                    model.onLoadSuccess()
                }
                RequestStatus.ERROR -> {
                    val error = it.value!!.error
                    model.onLoadError(error?.errCode, error?.errorMsg)
                    onFail.invoke(error?.errorMsg ?: "获取认证信息失败")
                }
                else -> {}
            }
            // Returning here skips the start state, the network call and the cache save.
            return
        }
    }

    // Stays null unless a success response is transformed, and in that case the complete state
    // carries null data.
    var result: AppResult<DDIdentifyModel>? = null
    //请求网络之前，向回调发送start状态
    val startRequest = ResultData.start<DDIdentifyModel>()
    when (startRequest.requestStatus) {
        RequestStatus.SUCCESS -> {
            startRequest.data?.let { data -> onSuccess.invoke(data) }
            model.onLoadSuccess()
        }
        RequestStatus.ERROR -> {
            val error = startRequest.error
            model.onLoadError(error?.errCode, error?.errorMsg)
            onFail.invoke(error?.errorMsg ?: "获取认证信息失败")
        }
        else -> {}
    }
    //将请求信息转换成标准请求信息
    val response = try {
        // A null api gives create(null), and anything thrown, including by api itself, becomes an
        // exception response instead of propagating.
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    with(response) {
        when (this) {
            is ApiEmptyResponse -> {

            }
            is ApiSuccessResponse -> {
                result = action.transformer?.invoke(this.body) as AppResult<DDIdentifyModel>?
                //保存标准结构的数据
                result?.let {
                    // The save runs before the code is checked, so results with error codes are
                    // cached too; a null transformer output is not saved.
                    action.mSaveCache?.let { save ->
                        withContext(Dispatchers.IO) {
                            save(it)
                        }
                    }
                }
                // The branch is chosen by code, while the last branch builds its error from
                // resultCode: a null result, from a missing transformer or a null output, has a
                // null code, reaches else and reports error code -100.
                when (result?.code) {
                    0 -> {
                        val resultData = ResultData.success(result?.resultData, false, result?.msg.orEmpty())
                        when (resultData.requestStatus) {
                            RequestStatus.SUCCESS -> {
                                resultData.data?.let { data -> onSuccess.invoke(data) }
                                model.onLoadSuccess()
                            }
                            RequestStatus.ERROR -> {
                                val error = resultData.error
                                model.onLoadError(error?.errCode, error?.errorMsg)
                                onFail.invoke(error?.errorMsg ?: "获取认证信息失败")
                            }
                            else -> {}
                        }
                    }

                    -1, 488888888 -> {
                        // Both listed codes are reported with error code -1 and the result's
                        // resultMessage, whatever resultCode holds.
                        val resultData = ResultData.error<DDIdentifyModel>(
                            AppException(
                                -1,
                                result?.resultMessage
                            )
                        )
                        when (resultData.requestStatus) {
                            RequestStatus.SUCCESS -> {
                                resultData.data?.let { data -> onSuccess.invoke(data) }
                                model.onLoadSuccess()
                            }
                            RequestStatus.ERROR -> {
                                val error = resultData.error
                                model.onLoadError(error?.errCode, error?.errorMsg)
                                onFail.invoke(error?.errorMsg ?: "获取认证信息失败")
                            }
                            else -> {}
                        }
                    }

                    else -> {
                        val resultData = ResultData.error<DDIdentifyModel>(
                            AppException(
                                result?.resultCode ?: -100,
                                result?.resultMessage
                            )
                        )
                        when (resultData.requestStatus) {
                            RequestStatus.SUCCESS -> {
                                resultData.data?.let { data -> onSuccess.invoke(data) }
                                model.onLoadSuccess()
                            }
                            RequestStatus.ERROR -> {
                                val error = resultData.error
                                model.onLoadError(error?.errCode, error?.errorMsg)
                                onFail.invoke(error?.errorMsg ?: "获取认证信息失败")
                            }
                            else -> {}
                        }
                    }
                }
            }
            is ApiErrorResponse -> {
                // The error response is logged before its exception is turned into an error state.
                L.e("出错数据", this.toString())
                val resultData = ResultData.error<DDIdentifyModel>(this.exception)
                when (resultData.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        resultData.data?.let { data -> onSuccess.invoke(data) }
                        model.onLoadSuccess()
                    }
                    RequestStatus.ERROR -> {
                        val error = resultData.error
                        model.onLoadError(error?.errCode, error?.errorMsg)
                        onFail.invoke(error?.errorMsg ?: "获取认证信息失败")
                    }
                    else -> {}
                }
            }
        }
        //这里做了一个处理，将结果中的ResultData单独取出来
        val completeResult =
            ResultData.complete<DDIdentifyModel>(result?.resultData)
        // Handled after whichever response branch ran, the empty one included, so the listeners
        // see one more state for each request.
        when (completeResult.requestStatus) {
            RequestStatus.SUCCESS -> {
                completeResult.data?.let { data -> onSuccess.invoke(data) }
                model.onLoadSuccess()
            }
            RequestStatus.ERROR -> {
                val error = completeResult.error
                model.onLoadError(error?.errCode, error?.errorMsg)
                onFail.invoke(error?.errorMsg ?: "获取认证信息失败")
            }
            else -> {}
        }
    }
}
