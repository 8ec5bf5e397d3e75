/*
 * Runs a follow or unfollow request as an extension of LiveVideoDetailViewModel, with all outcomes
 * funneled through the local setState. setState turns each status into a callback call or a
 * loading show or hide. The cache loader is tried first and may end the call early. Otherwise the
 * API is invoked and its body transformed into an AppResult. That result is saved through
 * mSaveCache on the IO dispatcher, and netResult maps its code to success or error. A final
 * complete state hides the loading indicator.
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
 * Runs one follow or unfollow request through the given RequestAction<Any?>, reporting each state to
 * callback and driving the loading indicator. Only type 1 fires the tracking event on success.
 */
suspend fun LiveVideoDetailViewModel.postFollowRequest(transformer: RequestAction<Any?>, callback: (isSuccess: Boolean, type: Int, msg: String?) -> Unit, type: Int, subid: String) {
    // Statuses other than the four listed are ignored, so only SUCCESS and ERROR ever reach
    // callback.
    fun setState(result: ResultData<Any?>) {
        when (result.requestStatus) {
            RequestStatus.SUCCESS -> {
                callback(true, type, null)
                if (type == 1) {
                    // 发送关注埋点
                    CollectPointPostModel("EB1017", "UE0009", subid).collectionPoint()
                }
            }
            RequestStatus.ERROR -> callback(false, type, result.error?.errorMsg)
            RequestStatus.START -> showLoading()
            RequestStatus.COMPLETE -> hideLoading()
            else -> Unit
        }
    }

    // A null AppResult takes the else branch, giving an error with errCode -100; codes -1 and
    // 488888888 both become errCode -1.
    val netResult: (result: AppResult<Any?>?) -> Unit = {
        when (it?.code) {
            0 -> setState(ResultData.success(it.resultData, false, it.msg))
            -1, 488888888 -> AppException(errCode = -1, error = it?.resultMessage).apply {
                setState(ResultData.error(this))
            }
            else -> setState(ResultData.error(AppException(errCode = it?.resultCode ?: -100, error = it?.resultMessage)))
        }
    }

    //获取缓存data数据，不为空先返回缓存
    transformer.mLoadCache?.invoke()?.let {
        // The LiveData returned by the loader must already hold a value, or the non-null assertion
        // throws.
        val cache = it.value!!.resultData
        Transformations.map(MutableLiveData(cache), SuccessResultMapper)
                .value?.let { result: ResultData<Any?> ->
                    setState(result)
                    // This non-local return is allowed because let is inline, and it skips the
                    // start and complete states and the network call.
                    return
                }
    }

    //设置请求启动
    setState(ResultData.start())
    //发送请求
    val result = try {
        // Any throwable from the API call is handed to ExceptionHandle and wrapped too, instead of
        // propagating to the caller.
        ApiResponse.create(transformer.api?.invoke())
    } catch (throwable: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(throwable))
    }
    // This stays null on error and empty responses, so the complete state then carries null data.
    var resultApp: AppResult<Any?>? = null
    // An empty response reaches neither success nor error, so callback is never called and only
    // loading is shown and hidden.
    when (result) {
        is ApiSuccessResponse -> {
            // A null transformer leaves resultApp null, which netResult reports as error -100.
            resultApp = transformer.transformer?.invoke(result.body)
            // The save runs before netResult, whatever the result code is.
            resultApp?.let { app ->
                transformer.mSaveCache?.let { save ->
                    withContext(Dispatchers.IO) { save.invoke(app) }
                }
            }
            netResult.invoke(resultApp)
        }
        is ApiErrorResponse -> {
            L.e("出错数据", result.toString())
            // This path bypasses netResult and passes the wrapped exception straight to setState.
            setState(ResultData.error(result.exception))
        }
        is ApiEmptyResponse -> {
        }
    }

    //设置请求完成
    setState(ResultData.complete(resultApp?.resultData))
}
