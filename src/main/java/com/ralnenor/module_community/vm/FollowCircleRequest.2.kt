/*
 * Drives one follow-circle request for CommunityDetailVM through fixed stages. An optional cache
 * hit can end it early; otherwise it emits a start status, calls the API, transforms and caches
 * the response, classifies the result code and emits a final completion status. Every stage wraps
 * its outcome in a ResultData and runs the same dispatch on requestStatus: SUCCESS hides loading
 * and calls onSuccess, ERROR hides loading and toasts the error message, and other statuses do
 * nothing. The locals netResponse and appResult carry data from the network stage to the later
 * stages, so the stages must run in this order.
 */
package com.ralnenor.module_community.vm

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

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L
import me.drarebex.utils.ui.ToastUtils

/**
 * 关注圈子请求
 * @receiver CommunityDetailVM
 * @param action RequestAction
 * @param onSuccess Function0<Unit>
 */
suspend fun CommunityDetailVM.followCircleRequest(action: RequestAction<Any?>, onSuccess: () -> Unit) {
    // mLoadCache is optional; a null loader or a null cache result goes straight on to the network
    // path.
    val cacheApiData = action.mLoadCache?.invoke()
    cacheApiData?.let { result ->
        // 有缓存数据时直接以缓存结果结束请求
        val data = Transformations.map(MutableLiveData(result.value!!.resultData), CircleDetailResultMapper)
        // The early return only happens when the mapped LiveData already holds a value; if
        // data.value is null, execution falls through to the network request.
        data.value?.let {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> {
                    hideLoading()
                    onSuccess()
                }
                RequestStatus.COMPLETE -> {
                }
                RequestStatus.ERROR -> {
                    hideLoading()
                    ToastUtils.showShort(it.error?.errorMsg)
                }
                else -> {
                }
            }

            return
        }
    }
    // API无缓存状态时发送loading状态
    val startStatusData = ResultData.start()
    // Only SUCCESS and ERROR cause UI work here; any other status from start() leaves loading
    // untouched.
    when (startStatusData.requestStatus) {
        RequestStatus.SUCCESS -> {
            hideLoading()
            onSuccess()
        }
        RequestStatus.ERROR -> {
            hideLoading()
            ToastUtils.showShort(startStatusData.error?.errorMsg)
        }
        else -> {
        }
    }
    // API 真实接口结果
    val netResponse: ApiResponse<Any> = try {
        // Any throwable from the api lambda is passed through ExceptionHandle and wrapped as an
        // ApiResponse, so later stages branch on the response type instead of catching.
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }

    // Stays null unless a success response is transformed; the code check and the completion stage
    // both read it through safe calls.
    var appResult: AppResult<Any>? = null
    when (netResponse) {
        is ApiEmptyResponse -> {
        }
        is ApiSuccessResponse -> {
            // 转换网络数据
            appResult = action.transformer?.invoke(netResponse.body) as AppResult<Any>?
            // 缓存网络数据到本地
            appResult?.let {
                // The coroutine waits for the save on the IO dispatcher, so the code check below
                // starts only after the cache write returns; this@run is the save function itself.
                action.mSaveCache?.run {
                    withContext(Dispatchers.IO) {
                        this@run.invoke(it)
                    }
                }
            }
        }
        is ApiErrorResponse -> {
            // An error response is logged, then turned into an ERROR ResultData from its exception
            // and dispatched like the other stages.
            L.e("出错数据", netResponse.toString())
            val errorStatusData = ResultData.error(netResponse.exception)
            when (errorStatusData.requestStatus) {
                RequestStatus.SUCCESS -> {
                    hideLoading()
                    onSuccess()
                }
                RequestStatus.COMPLETE -> {
                }
                RequestStatus.ERROR -> {
                    hideLoading()
                    ToastUtils.showShort(errorStatusData.error?.errorMsg)
                }
                RequestStatus.START -> {
                }
                else -> {
                }
            }
        }
    }
    // 处理错误码
    when (netResponse) {
        is ApiSuccessResponse -> {
            // A null appResult, for example from a missing transformer, has a null code, so it
            // falls into the last else branch and is reported with code -100.
            when (appResult?.code) {
            // 成功 code = 0
                0 -> {
                    // Code 0 is the only success case: the result data and message are wrapped,
                    // with false as the second argument.
                    val successDataStatusData = ResultData.success(appResult!!.resultData, false, appResult.msg)
                    when (successDataStatusData.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            hideLoading()
                            onSuccess()
                        }
                        RequestStatus.COMPLETE -> {
                        }
                        RequestStatus.ERROR -> {
                            hideLoading()
                            ToastUtils.showShort(successDataStatusData.error?.errorMsg)
                        }
                        else -> {
                        }
                    }
                }
                else ->
                    when (appResult?.code) {
                    // code = -1 或 488888888
                        -1, 488888888 -> {
                            // Both codes become an exception with code -1 and appResult's
                            // resultMessage.
                            val errorDataStatusData = ResultData.error(AppException(-1, appResult?.resultMessage))
                            when (errorDataStatusData.requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    hideLoading()
                                    onSuccess()
                                }
                                RequestStatus.COMPLETE -> {
                                }
                                RequestStatus.ERROR -> {
                                    hideLoading()
                                    ToastUtils.showShort(errorDataStatusData.error?.errorMsg)
                                }
                                else -> {
                                }
                            }
                        }
                        else -> {
                            // Any other code builds the exception from resultCode, falling back to
                            // -100 when resultCode or appResult is null.
                            val errorDataStatusData = ResultData.error(AppException(appResult?.resultCode ?: -100, appResult?.resultMessage))
                            when (errorDataStatusData.requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    hideLoading()
                                    onSuccess()
                                }
                                RequestStatus.COMPLETE -> {
                                }
                                RequestStatus.ERROR -> {
                                    hideLoading()
                                    ToastUtils.showShort(errorDataStatusData.error?.errorMsg)
                                }
                                else -> {
                                }
                            }
                        }
                    }
            }
        }
    }
    // 完成状态
    val completeStatusData = ResultData.complete(appResult?.resultData)
    // Runs on every path that did not return early. For empty and error responses appResult is
    // null, so complete receives null.
    when (completeStatusData.requestStatus) {
        RequestStatus.SUCCESS -> {
            hideLoading()
            onSuccess()
        }
        RequestStatus.COMPLETE -> {
        }
        RequestStatus.ERROR -> {
            hideLoading()
            ToastUtils.showShort(completeStatusData.error?.errorMsg,)
        }
        else -> {
        }
    }
}
