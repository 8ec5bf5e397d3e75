/*
 * Sends the only-me visibility request and reports the outcome through call and the view model's
 * loading state. A cached AppResult is mapped by RefreshRewardMapper into a success ResultData and
 * dispatched on its own, with no network call. Otherwise the api result becomes an ApiResponse,
 * goes through the transformer, is saved through mSaveCache, and is judged by its code, between
 * START and COMPLETE dispatches.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * 提交"仅自己可见"设置，结果通过 call 回调
 */
suspend fun NewsDetailViewModel.postOnlyMineRequest(action: RequestAction<Any?>, call:(success:Boolean,onlyMe: Int, msg: String?) -> Unit, onlyMeSee:Int) {
    // 按请求状态分发：成功/失败走回调，开始/结束切换 loading
    fun dispatch(data: ResultData<*>) {
        // The callback receives no response data, only a flag, the requested onlyMeSee and an
        // error message.
        when (data.requestStatus) {
            RequestStatus.SUCCESS -> call(true, onlyMeSee, null)
            RequestStatus.ERROR -> call(false, onlyMeSee, data.error?.errorMsg)
            RequestStatus.START -> this.showLoading()
            RequestStatus.COMPLETE -> this.hideLoading()
            else -> Unit
        }
    }

    //取之缓存
    val cache = action.mLoadCache?.invoke()
    if (cache != null) {
        // The !! throws if the cached LiveData holds no value.
        val mapCache = Transformations.map(MutableLiveData<Any?>((cache.value!! as AppResult<Any?>).resultData), RefreshRewardMapper)
        val cached = mapCache.value
        // A cache hit skips START and COMPLETE, so loading is never shown.
        if (cached != null) {
            dispatch(cached)
            return
        }
    }

    dispatch(ResultData.start())
    val response = try {
        ApiResponse.create(action.api?.invoke() as AppResult<Any?>?)
    } catch (e: Throwable) {
        // Exceptions from the api call become an error response instead of propagating.
        ApiResponse.create(ExceptionHandle.handleException(e))
    }

    // An empty response yields null and dispatches nothing before COMPLETE.
    val result: AppResult<Any?>? = when (response) {
        is ApiEmptyResponse -> null
        is ApiSuccessResponse -> action.transformer?.invoke(response.body) as AppResult<Any?>?
        is ApiErrorResponse -> {
            L.e("出错数据", response.toString())
            dispatch(ResultData.error(response.exception))
            null
        }
    }

    if (response is ApiSuccessResponse) {
        if (result != null) {
            // Saving runs on the IO dispatcher, and only when the transformer returned a result.
            action.mSaveCache?.let { save -> withContext(Dispatchers.IO) { saveResult(save, result) } }
        }
        // Code 0 means success; a null result falls to else and reports code -100.
        when (result?.code) {
            0 -> dispatch(ResultData.success(result!!.resultData, false, result.msg))
            -1, 488888888 -> dispatch(ResultData.error(AppException(-1, result?.resultMessage)))
            else -> dispatch(ResultData.error(AppException(result?.resultCode ?: -100, result?.resultMessage)))
        }
    }

    // On every network path this hides the loading that START showed.
    dispatch(ResultData.complete(result?.resultData))
}
