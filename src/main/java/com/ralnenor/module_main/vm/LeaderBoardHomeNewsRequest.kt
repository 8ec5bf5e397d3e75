/*
 * Loads the leaderboard home news list for ConsumerRightBoardVM, using a cached result when one is
 * available and otherwise calling the network API. A cache hit is mapped into a success ResultData
 * and handled directly, with no request. On a miss, a success response is transformed, optionally
 * saved on the IO dispatcher and then classified by its result code. Every outcome goes through
 * handleResultData, which passes the list to onSuccess and sets flags 3 and 6 in the view model's
 * observableResult.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.ralnenor.lib_network.base.AppListResult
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
import com.ralnenor.module_main.model.HotReportModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.ktx.toast
import me.drarebex.utils.stability.L

suspend fun requestLeaderBoardHomeNews(
    action: RequestAction<AppListResult<HotReportModel>>,
    onSuccess: (data: ArrayList<HotReportModel>?) -> Unit,
    vm: ConsumerRightBoardVM
) {
    //如果本地有可用的缓存，那么从本地获取
    @Suppress("UNCHECKED_CAST")
    val cacheLiveData = action.mLoadCache?.invoke() as LiveData<AppResult<*>>?
    if (cacheLiveData != null) {
        val resultData = cacheLiveData.value!!.resultData
        val oResultData = MutableLiveData(resultData)
        val data: LiveData<ResultData<*>> = Transformations.map(oResultData, LoadResultMapper)
        val responseWrapper = data.value
        // Only a non-null mapped value counts as a cache hit; it is handled as a success and
        // returns before any network call.
        if (responseWrapper != null) {
            handleResultData(responseWrapper, onSuccess, vm)
            return
        }
    }
    //如果本地无缓存
    handleResultData(ResultData.start<Any?>(), onSuccess, vm)
    // Any exception from the API call is converted by ExceptionHandle and wrapped, so failures
    // reach handleResponse as a response instead of propagating.
    val response = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create<AppResult<AppListResult<HotReportModel>>>(ExceptionHandle.handleException(e))
    }
    val result = handleResponse(response, action, onSuccess, vm)
    // The complete state carries the converted data, or null when the response was empty or an
    // error.
    handleResultData(ResultData.complete(result?.resultData), onSuccess, vm)
}

private suspend fun handleResponse(
    response: ApiResponse<AppResult<AppListResult<HotReportModel>>>,
    action: RequestAction<AppListResult<HotReportModel>>,
    onSuccess: (data: ArrayList<HotReportModel>?) -> Unit,
    vm: ConsumerRightBoardVM
): AppResult<*>? {
    return when (response) {
        is ApiEmptyResponse -> {
            null
        }
        is ApiSuccessResponse -> {
            val result: AppResult<*>? =
                action.transformer?.invoke(response.body) as AppResult<*>? //结果转换
            val saveCache = action.mSaveCache
            // The transformed result is saved only when both the result and a save hook exist.
            if (null != result && saveCache != null) {
                @Suppress("UNCHECKED_CAST")
                withContext(Dispatchers.IO) { saveCache.invoke(result as AppResult<AppListResult<HotReportModel>>) }
            }
            handleResultCode(result, onSuccess, vm)
            result
        }
        is ApiErrorResponse -> {
            L.e("出错数据", response.toString())
            handleResultData(ResultData.error<Any?>(response.exception), onSuccess, vm)
            null
        }
    }
}

// Maps the server result code to a success or error state
private fun handleResultCode(
    result: AppResult<*>?,
    onSuccess: (data: ArrayList<HotReportModel>?) -> Unit,
    vm: ConsumerRightBoardVM
) {
    val code = result?.code
    if (result != null && code == 0) {
        handleResultData(ResultData.success(result.resultData, false, result.msg), onSuccess, vm)
    } else if (code == -1 || code == 488888888) {
        handleResultData(ResultData.error<Any?>(AppException(-1, result?.resultMessage)), onSuccess, vm)
    } else {
        // Any other code becomes an error with that code; a null result yields code -100, so a
        // transformer returning null gives AppException(-100, null).
        handleResultData(
            ResultData.error<Any?>(AppException(result?.resultCode ?: -100, result?.resultMessage)),
            onSuccess,
            vm
        )
    }
}

private fun handleResultData(
    responseWrapper: ResultData<*>,
    onSuccess: (data: ArrayList<HotReportModel>?) -> Unit,
    vm: ConsumerRightBoardVM
) {
    val observableResult = vm.observableResult //请求接收的结果
    // Only the SUCCESS and ERROR statuses have effects here; any other status is ignored.
    if (responseWrapper.requestStatus == RequestStatus.SUCCESS) { //请求成功
        (responseWrapper.data as AppListResult<*>?)?.returnData?.forEach {
            checkLeaderBoardNewsImageType(it as HotReportModel)
        }
        @Suppress("UNCHECKED_CAST")
        onSuccess((responseWrapper.data as AppListResult<*>?)?.returnData as ArrayList<HotReportModel>?) //回调传递值
        // Slot 3 marks this request as finished and slot 6 records whether it succeeded; the error
        // branch sets slot 6 to false.
        observableResult[3] = true
        observableResult[6] = true
    }
    if (responseWrapper.requestStatus == RequestStatus.ERROR) {
        responseWrapper.error?.errorMsg?.let { toast(it) }
        observableResult[3] = true
        observableResult[6] = false
    }
}
