/*
 * Runs a cancel-sign request described by a RequestAction and reports the outcome to the given
 * CommunityPostViewModel. If the action supplies cached data whose value, after mapping through
 * CancelSignMapper, is present, that status decides the outcome and the function returns without
 * calling the api. Otherwise it calls the api, then passes a successful body through the action's
 * transformer and cache saver, and turns the result code into a ResultData. At each stage a
 * SUCCESS status posts false to signStatusEvent and shows a success toast, while an ERROR status
 * shows the error message.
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

suspend fun cancelSignRequest(action: RequestAction<Any?>, model: CommunityPostViewModel) {
    var apiResponse: ApiResponse<AppResult<Any?>?>
    // mLoadCache is optional, and a null loader or a null result skips straight to the network
    // path.
    val cacheData: LiveData<AppResult<Any?>>? = action.mLoadCache?.invoke()
    if (cacheData != null) {
        val cacheResult = cacheData.value!!.resultData
        val resultData: LiveData<ResultData<Any>> =
            Transformations.map(MutableLiveData(cacheResult), CancelSignMapper)
        // The return sits inside this block, so a present mapped value ends the call whatever its
        // status, even one that is neither SUCCESS nor ERROR.
        resultData.value?.let {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                model.signStatusEvent.postValue(false)
                ToastUtils.showLong("取消成功")
            } else if (it.requestStatus == RequestStatus.ERROR) {
                ToastUtils.showLong(it.error?.errorMsg)
            }
            return
        }
    }
    //开始请求
    val start: ResultData<AppResult<Any?>?> = ResultData.start()
    // The start marker goes through the same SUCCESS and ERROR checks as every later stage.
    if (start.requestStatus == RequestStatus.SUCCESS) {
        model.signStatusEvent.postValue(false)
        ToastUtils.showLong("取消成功")
    } else if (start.requestStatus == RequestStatus.ERROR) {
        ToastUtils.showLong(start.error?.errorMsg)
    }

    // Any throwable from the api call is handed to ExceptionHandle and wrapped by
    // ApiResponse.create instead of propagating.
    apiResponse = try {
        ApiResponse.create(action.api?.invoke())
    } catch (throwable: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(throwable))
    }

    // transform data
    var result: AppResult<Any?>? = null
    when (apiResponse) {
        is ApiSuccessResponse -> {
            // A missing transformer leaves result null, which skips caching and falls into the
            // else branch with code -100.
            result =
                action.transformer?.invoke((apiResponse as ApiSuccessResponse<AppResult<Any?>>).body)
            result?.let { appResult ->
                // 保存数据到缓存
                action.mSaveCache?.let {
                    // Cache saving runs on the IO dispatcher and is awaited before the code is
                    // examined.
                    withContext(Dispatchers.IO) { it(appResult) }
                }
            }
            when (result?.code) {
                // Code 0 yields a success ResultData carrying the payload and message.
                0 -> {
                    val resultData: ResultData<Any?> =
                        ResultData.success(result.resultData, false, result.msg)
                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        model.signStatusEvent.postValue(false)
                        ToastUtils.showLong("取消成功")
                    } else if (resultData.requestStatus == RequestStatus.ERROR) {
                        ToastUtils.showLong(resultData.error?.errorMsg)
                    }
                }

                /**
                 *进行 code 码统一处理
                 */
                -1, 488888888 -> {
                    val resultData =
                        ResultData.error<AppResult<Any?>>(AppException(-1, result?.resultMessage))
                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        model.signStatusEvent.postValue(false)
                        ToastUtils.showLong("取消成功")
                    } else if (resultData.requestStatus == RequestStatus.ERROR) {
                        ToastUtils.showLong(resultData.error?.errorMsg)
                    }
                }

                else -> {
                    // Any other code keeps its resultCode, or uses -100 when the result or its
                    // resultCode is null.
                    val resultData: ResultData<AppResult<Any?>?> = ResultData.error(
                        AppException(
                            result?.resultCode ?: -100,
                            result?.resultMessage
                        )
                    )
                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        model.signStatusEvent.postValue(false)
                        ToastUtils.showLong("取消成功")
                    } else if (resultData.requestStatus == RequestStatus.ERROR) {
                        ToastUtils.showLong(resultData.error?.errorMsg)
                    }
                }
            }
        }

        is ApiEmptyResponse -> {
        }

        is ApiErrorResponse -> {
            // Error responses are logged before their exception is reported.
            L.e("出错数据", apiResponse.toString())
            val resultData: ResultData<AppResult<Any?>?> = ResultData.error(apiResponse.exception)
            if (resultData.requestStatus == RequestStatus.SUCCESS) {
                model.signStatusEvent.postValue(false)
                ToastUtils.showLong("取消成功")
            } else if (resultData.requestStatus == RequestStatus.ERROR) {
                ToastUtils.showLong(resultData.error?.errorMsg)
            }
        }
    }
    //最后会走到complete状态，这里将最终状态传递给resultData
    val resultData: ResultData<Any?> = ResultData.complete(result?.resultData)
    if (resultData.requestStatus == RequestStatus.SUCCESS) {
        model.signStatusEvent.postValue(false)
        ToastUtils.showLong("取消成功")
    } else if (resultData.requestStatus == RequestStatus.ERROR) {
        ToastUtils.showLong(resultData.error?.errorMsg)
    }
}
