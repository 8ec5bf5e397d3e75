/*
 * Loads pages of HomeNewsBean items for the zone named by type, and sends follow or unfollow
 * requests. Both requests run in viewModelScope through a RequestAction. Each one checks the
 * action's load-cache hook, then runs the api lambda and wraps its result or thrown error as an
 * ApiResponse. A success body passes through the transformer and the optional save hook before its
 * code is mapped to a ResultData. List results reach the base class's onLoadListSuccess or
 * onLoadError through dispatchList, and follow results reach the caller's callback or a toast
 * through dispatchFollow.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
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
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.net.apiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

class ShanhaihaoListViewModel(application: Application) : BaseListViewModel<HomeNewsBean>(application) {
    /**
     * Passed as the first argument to getShanhaihaoZone each time the api lambda runs; setting it
     * does not trigger a load, so call load afterwards to switch zones.
     */
    var type: String = "essence"

    /**
     * params is ignored; the page comes from the base class's pageNumber and pageSize, read when
     * the api lambda runs inside the coroutine.
     */
    override fun load(vararg params: Any?) {
        val requestAction = RequestAction<List<HomeNewsBean>>()
        requestAction.api {
            apiService().getShanhaihaoZone(type, pageNumber, pageSize)
        }
        viewModelScope.launch {
            // A cached result, when present, is delivered instead of making the request
            val loadCache = requestAction.mLoadCache
            if (loadCache != null) {
                val cache = loadCache.invoke()
                if (cache != null) {
                    // Wraps the cached AppResult's resultData so it can be mapped into a SUCCESS
                    // ResultData flagged true.
                    val resultLiveData = MutableLiveData(cache.value!!.resultData)
                    val cacheCall = Transformations.map(
                        resultLiveData
                    ) {
                        ResultData.success(it, true)
                    }
                    // The mapped value is read directly; only a non-null value is dispatched and
                    // ends the coroutine, otherwise control falls through to the network request.
                    val value = cacheCall.value
                    if (value != null) {
                        dispatchList(value)
                        return@launch
                    }
                }
            }
            // dispatchList ignores START, so this emits nothing to the base class.
            dispatchList(ResultData.start<Any?>())
            // Any Throwable from the api lambda is turned into an error through ExceptionHandle,
            // so failures reach the when branches below instead of leaving the coroutine.
            val result = try {
                val response = requestAction.api?.invoke()
                ApiResponse.create(response)
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            val appResult = when (result) {
                is ApiSuccessResponse -> {
                    // With no transformer this is null, and handleCode then reports an error with
                    // code -100.
                    val convertResponse = requestAction.transformer?.invoke(result.body)
                    if (convertResponse != null) {
                        val saveCache = requestAction.mSaveCache
                        if (saveCache != null) {
                            // The save runs on the IO dispatcher and finishes before handleCode
                            // dispatches the list.
                            withContext(Dispatchers.IO) {
                                saveCache.invoke(convertResponse)
                            }
                        }
                    }
                    handleCode(convertResponse)
                    convertResponse
                }
                is ApiErrorResponse -> {
                    L.e("出错数据", result.toString())
                    dispatchList(ResultData.error<Any?>(result.exception))
                    null
                }
                is ApiEmptyResponse -> {
                    // An empty response dispatches neither success nor error, so the base class
                    // gets no callback for it.
                    null
                }
            }
            // dispatchList ignores COMPLETE; appResult is null after an error or an empty
            // response.
            dispatchList(ResultData.complete(appResult?.resultData))
        }
    }

    // Code 0 is success; -1 and 488888888 are reported with code -1, anything else with the result code
    private fun handleCode(result: AppResult<List<HomeNewsBean>>?) {
        // The branch is chosen by code, but the else branch reports resultCode. For example, code
        // 488888888 gives onLoadError(-1, resultMessage), and a null result falls to else and
        // gives -100. Code 0 yields SUCCESS with the not-cached flag false.
        val resultCall: ResultData<List<HomeNewsBean>?> =
            when (result?.code) {
                0 -> {
                    ResultData.success(result!!.resultData, false, result.msg)
                }
                -1, 488888888 -> {
                    ResultData.error(AppException(-1, result?.resultMessage))
                }
                else -> {
                    ResultData.error(AppException(result?.resultCode ?: -100, result?.resultMessage))
                }
            }
        dispatchList(resultCall)
    }

    /**
     * Only SUCCESS and ERROR reach the base class; START and COMPLETE are dropped.
     */
    private fun dispatchList(resultsData: ResultData<*>) {
        when (resultsData.requestStatus) {
            // The data is cast unchecked to a nullable list, so a null list is passed on as null.
            RequestStatus.SUCCESS -> onLoadListSuccess(resultsData.data as List<HomeNewsBean>?)
            RequestStatus.ERROR -> onLoadError(resultsData.error?.errCode, resultsData.error?.errorMsg)
            RequestStatus.START -> {
            }
            RequestStatus.COMPLETE -> {
            }
        }
    }

    /**
     * Follows the same cache, request and dispatch sequence as load, but posts to attentionOperate
     * with target_id and the operation type.
     */
    fun postFollow(target_id: String, isAttention: Boolean, successCallback: () -> Unit) {
        // 1 follows, 2 unfollows
        val operateType = if (isAttention) {
            1
        } else {
            2
        }
        val requestAction = RequestAction<Any>()
        requestAction.api {
            apiService().attentionOperate(target_id, operateType)
        }
        viewModelScope.launch {
            // A cached result, when present, is delivered instead of making the request
            val loadCache = requestAction.mLoadCache
            if (loadCache != null) {
                val cache = loadCache.invoke()
                if (cache != null) {
                    val resultLiveData = MutableLiveData(cache.value!!.resultData)
                    val cacheCall = Transformations.map(
                        resultLiveData
                    ) {
                        ResultData.success(it, true)
                    }
                    val value = cacheCall.value
                    if (value != null) {
                        // Each dispatch wraps successCallback, so the caller's callback runs only
                        // when a SUCCESS result is dispatched.
                        dispatchFollow(value) { successCallback.invoke() }
                        return@launch
                    }
                }
            }
            // START is ignored by dispatchFollow, so the callback does not run here.
            dispatchFollow(ResultData.start<Any?>()) { successCallback.invoke() }
            val result = try {
                val response = requestAction.api?.invoke()
                ApiResponse.create(response)
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            val appResult = when (result) {
                is ApiSuccessResponse -> {
                    val convertResponse = requestAction.transformer?.invoke(result.body)
                    if (convertResponse != null) {
                        val saveCache = requestAction.mSaveCache
                        if (saveCache != null) {
                            withContext(Dispatchers.IO) {
                                saveCache.invoke(convertResponse)
                            }
                        }
                    }
                    // The callback fires here only when the converted result's code is 0.
                    handleFollowCode(convertResponse) { successCallback.invoke() }
                    convertResponse
                }
                is ApiErrorResponse -> {
                    L.e("出错数据", result.toString())
                    // An error shows its message in a toast rather than calling successCallback.
                    dispatchFollow(ResultData.error<Any?>(result.exception)) { successCallback.invoke() }
                    null
                }
                is ApiEmptyResponse -> {
                    null
                }
            }
            // COMPLETE is ignored, so this dispatch has no visible effect.
            dispatchFollow(ResultData.complete(appResult?.resultData)) { successCallback.invoke() }
        }
    }

    // Code 0 is success; -1 and 488888888 are reported with code -1, anything else with the result code
    private fun handleFollowCode(result: AppResult<Any>?, function: () -> Unit) {
        val resultCall: ResultData<Any?> =
            when (result?.code) {
                0 -> {
                    ResultData.success(result!!.resultData, false, result.msg)
                }
                -1, 488888888 -> {
                    ResultData.error(AppException(-1, result?.resultMessage))
                }
                else -> {
                    ResultData.error(AppException(result?.resultCode ?: -100, result?.resultMessage))
                }
            }
        dispatchFollow(resultCall, function)
    }

    /**
     * SUCCESS runs the callback, ERROR shows errorMsg in a short toast, and the other states do
     * nothing.
     */
    private fun dispatchFollow(resultsData: ResultData<*>, successCallback: () -> Unit) {
        when (resultsData.requestStatus) {
            RequestStatus.SUCCESS -> successCallback.invoke()
            RequestStatus.ERROR -> toastShort(resultsData.error?.errorMsg)
            RequestStatus.START -> {
            }
            RequestStatus.COMPLETE -> {
            }
        }
    }
}
