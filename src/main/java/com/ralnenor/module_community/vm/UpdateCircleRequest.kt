/*
 * Runs one circle update through a RequestAction and reports the outcome only through the
 * onSuccess and onFail callbacks. First it asks the action's mLoadCache, and a cached value ends
 * the call. Otherwise it checks a start ResultData, calls action.api, turns the body into an
 * AppResult with action.transformer, and may save that result through mSaveCache. Then it maps the
 * result code to a success or error ResultData. Finally it checks a complete ResultData. Every
 * stage applies the same status test: SUCCESS calls onSuccess only when the data is a
 * PublicCircleItemModel, and ERROR calls onFail only when an error is present.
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
import com.ralnenor.module_community.model.PublicCircleItemModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * onSuccess takes no argument, so callers learn only that a PublicCircleItemModel was present, not
 * its contents.
 */
suspend fun updateCircleRequest(action: RequestAction<Any?>, onFail: (AppException) -> Unit, onSuccess: () -> Unit) {
    // 是否在缓存中查询
    val cache = action.mLoadCache?.invoke()
    // A cache hit ends the function early, so neither the network call nor the completion step
    // runs; a cache with no value yet goes on to the network.
    cache?.let { data ->
        data.value?.let { appResult ->
            val ret = MutableLiveData(
                ResultData.success(appResult.resultData, true)
            )
            ret.value?.let { resultData ->
                if (resultData.requestStatus == RequestStatus.SUCCESS) {
                    // A SUCCESS result with null data, or data of another type, fails this cast
                    // and calls neither callback.
                    val circleModel = resultData.data as? PublicCircleItemModel
                    circleModel?.let {
                        onSuccess.invoke()
                    }
                } else {
                    if (resultData.requestStatus == RequestStatus.ERROR ) {
                        val exception = resultData.error
                        exception?.let {
                            onFail.invoke(exception)
                        }
                    }
                }
                return
            }
        }
    }
    // 网络请求数据
    val start = ResultData.start<PublicCircleItemModel>()
    // The start result is tested in the same way before the network call; which callback, if any,
    // runs depends on the status ResultData.start sets.
    if (start.requestStatus == RequestStatus.SUCCESS) {
        val circleModel = start.data as? PublicCircleItemModel
        circleModel?.let {
            onSuccess.invoke()
        }
    } else {
        if (start.requestStatus == RequestStatus.ERROR ) {
            val exception = start.error
            exception?.let {
                onFail.invoke(exception)
            }
        }
    }
    // Anything thrown by action.api is passed through ExceptionHandle and wrapped by
    // ApiResponse.create, so the exception does not escape. The response that is built goes
    // through the same when below.
    val apiResponse = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create<AppResult<PublicCircleItemModel>>(ExceptionHandle.handleException(e))
    }
    // This stays null for empty and error responses, so the complete step at the end receives null
    // data on those paths.
    var baseAppResult: AppResult<Any?>? = null
    when (apiResponse) {
        is ApiEmptyResponse -> { }
        is ApiSuccessResponse -> {
            // If transformer is null, baseAppResult is null and its code is null. That falls to
            // the else branch and builds AppException(-100, null).
            baseAppResult = action.transformer?.invoke(apiResponse.body)
            // The result is saved on the IO dispatcher before its code is checked, so results with
            // nonzero codes are cached as well.
            if (baseAppResult != null && action.mSaveCache != null) {
                // 保存到缓存中
                withContext(Dispatchers.IO) {
                    action.mSaveCache?.invoke(baseAppResult)
                }
            }
            // 请求成功的处理
            when (baseAppResult?.code) {
                // 访问正常
                0 -> {
                    // The !! cannot throw here, because a null baseAppResult has a null code and
                    // never matches 0. This branch takes its message from msg, while the error
                    // branches use resultMessage.
                    val resultData = ResultData.success(baseAppResult!!.resultData, false, baseAppResult.msg)
                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        val circleModel = resultData.data as? PublicCircleItemModel
                        circleModel?.let {
                            onSuccess.invoke()
                        }
                    } else {
                        if (resultData.requestStatus == RequestStatus.ERROR ) {
                            val exception = resultData.error
                            exception?.let {
                                onFail.invoke(exception)
                            }
                        }
                    }
                }
                -1, 488888888 -> {
                    // Both matched codes report an AppException with code -1, so the two cases
                    // cannot be told apart from the exception code.
                    val resultData = ResultData.error<PublicCircleItemModel>(
                        AppException(-1, baseAppResult?.resultMessage)
                    )
                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        val circleModel = resultData.data as? PublicCircleItemModel
                        circleModel?.let {
                            onSuccess.invoke()
                        }
                    } else {
                        if (resultData.requestStatus == RequestStatus.ERROR ) {
                            val exception = resultData.error
                            exception?.let {
                                onFail.invoke(exception)
                            }
                        }
                    }
                }
                // 其他错误
                else -> {
                    // The exception code comes from resultCode, not from the code matched above.
                    // For example, code 5 with a null resultCode yields AppException(-100,
                    // message).
                    val resultData = ResultData.error<PublicCircleItemModel>(
                        AppException(
                            baseAppResult?.resultCode ?: -100,
                            baseAppResult?.resultMessage
                        )
                    )
                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        val circleModel = resultData.data as? PublicCircleItemModel
                        circleModel?.let {
                            onSuccess.invoke()
                        }
                    } else {
                        if (resultData.requestStatus == RequestStatus.ERROR ) {
                            val exception = resultData.error
                            exception?.let {
                                onFail.invoke(exception)
                            }
                        }
                    }
                }
            }
        }
        is ApiErrorResponse -> {
            // Logs the whole error response before it is turned into an error ResultData.
            L.e("出错数据", apiResponse.toString())
            val resultData = ResultData.error<PublicCircleItemModel>(apiResponse.exception)
            if (resultData.requestStatus == RequestStatus.SUCCESS) {
                val circleModel = resultData.data as? PublicCircleItemModel
                circleModel?.let {
                    onSuccess.invoke()
                }
            } else {
                if (resultData.requestStatus == RequestStatus.ERROR ) {
                    val exception = resultData.error
                    exception?.let {
                        onFail.invoke(exception)
                    }
                }
            }
        }
    }
    // This runs after every network path, including empty responses. It applies the status test
    // once more, so its effect depends on the status ResultData.complete gives to the transformed
    // data or to null.
    val complete = ResultData.complete(baseAppResult?.resultData)
    if (complete.requestStatus == RequestStatus.SUCCESS) {
        val circleModel = complete.data as? PublicCircleItemModel
        circleModel?.let {
            onSuccess.invoke()
        }
    } else {
        if (complete.requestStatus == RequestStatus.ERROR ) {
            val exception = complete.error
            exception?.let {
                onFail.invoke(exception)
            }
        }
    }
}
