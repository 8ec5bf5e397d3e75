/*
 * Runs the request in action and reports its outcome to callback as a Boolean, together with the
 * caller's type. postFollowRequest builds a ResultData for each stage (a cached value, start, the
 * network result, complete) and passes each one to dispatch. dispatch turns SUCCESS into
 * callback(true, type, null) and ERROR into callback(false, type, message); for type 1 a success
 * also records a collection point carrying targetId. The data variable is reused from stage to
 * stage, and result holds the transformed network result so the complete stage can carry its
 * resultData.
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
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * Reports each request stage through dispatch; the callback fires only on success or error,
 * carrying the given type back unchanged.
 */
suspend fun postFollowRequest(
    action: RequestAction<Any?>,
    callback: (boolean:Boolean, type: Int, msg:String?) -> Unit,
    type: Int, targetId:String) {
    //①从缓存中获取结果并反馈给UI，有缓存数据时直接结束，不再请求网络
    var data: ResultData<Any> = ResultData.start()
    // The cache LiveData's value is cast to AppResult<Any> without a null check, so a null value
    // makes the cast throw.
    action.mLoadCache?.invoke()?.let { mediatorLiveData ->
        val result = mediatorLiveData.value as AppResult<Any>
        // Wrapping the cached result in a fresh LiveData lets the mapper run synchronously, so
        // value is ready at once.
        Transformations.map(MutableLiveData<Any?>(result.resultData), PostFollowMapper).value?.let {
            // PostFollowMapper's output is cast to ResultData<Any>, so the mapper has to yield a
            // ResultData for this cast to hold.
            data = it as ResultData<Any>
            dispatch(data, callback, type, targetId)
            // A cached result ends the call here, so the network is never hit and no complete
            // stage is dispatched.
            return
        }
    }

    //可以正常执行请求，开始请求
    dispatch(data, callback, type, targetId)

    //②通过请求从网络获取数据，并转换数据保存到缓存
    var result: AppResult<*>? = null
    when (val response = try {
            // Any thrown error is turned into an error response, so failures reach the UI as an
            // error stage instead of escaping.
            ApiResponse.create(action.api?.invoke())
        } catch (e: Throwable) {
            ApiResponse.create(ExceptionHandle.handleException(e))
        }) {
        is ApiEmptyResponse -> {
        }
        is ApiSuccessResponse -> {
            // The response body is cast to AppResult before the transformer sees it; a body of
            // another type throws here.
            result = action.transformer(response.body as AppResult<Any?>) as AppResult<Any>?
            //保存数据到缓存,如果实现了缓存自定义的缓存方法
            result?.let {
                action.mSaveCache?.let {saveCache ->
                    withContext(Dispatchers.IO) {
                        // Saving runs on the IO dispatcher and only when the transformer produced
                        // a result.
                        saveCache(it)
                    }
                }
            }
            // A null result has no code, so it falls to the else branch and reports error code
            // -100.
            data = when (result?.code) {
                // Only code 0 becomes a success, and the result's msg is passed along with its
                // resultData.
                0 -> {
                    ResultData.success(result?.resultData, false, result?.msg) as ResultData<Any>
                }
                -1, 488888888 -> {
                    // Example: a result with code 488888888 and message m is dispatched as an
                    // error whose AppException carries code -1 and m.
                    ResultData.error(
                        AppException(
                            -1,
                            result?.resultMessage
                        )
                    ) ///这里简单定个错误码，关注点看 message
                }
                else -> {
                    // Any other code keeps the result's resultCode; a null resultCode falls back
                    // to -100.
                    ResultData.error(
                        AppException(
                            result?.resultCode ?: -100,
                            result?.resultMessage
                        )
                    )
                }
            }
            //UI反馈数据
            dispatch(data, callback, type, targetId)
        }
        is ApiErrorResponse -> {
            L.e("出错数据", response.toString())
            // The exception carried by the error response becomes the stage's error, so its
            // errorMsg is what reaches callback.
            data = ResultData.error(response.exception)
            dispatch(data, callback, type, targetId)
        }
    }
    //全部完成
    data = ResultData.complete(result?.resultData) as ResultData<Any>
    // Complete is dispatched after every network outcome, including an empty response, but
    // dispatch ignores it.
    dispatch(data, callback, type, targetId)
}

/**
 * Maps a request stage to the callback; start and complete produce no callback.
 */
fun dispatch(
    data: ResultData<*>,
    callback: (Boolean, Int, String?) -> Unit, type: Int, targetId: String
) {
    when (data.requestStatus) {
        // Start and complete leave callback untouched, so a caller gets one callback for a success
        // or error outcome and none at all for an empty response.
        RequestStatus.START -> {

        }
        RequestStatus.COMPLETE -> {

        }
        RequestStatus.SUCCESS -> {
            // The message argument is always null on success.
            callback(true, type, null)
            if(type == 1){
                // The collection point is recorded only on success with type 1.
                collectionPoint(CollectPointPostModel("EB1017", "UE0009", targetId))
            }
        }
        // The message comes from data.error, so a stage without an error object passes null.
        RequestStatus.ERROR -> {
            //错误状态
            callback(false, type, data.error?.errorMsg)
        }
    }
}
