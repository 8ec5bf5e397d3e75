/*
 * Runs the joined-activity list request for ActivityViewModel. If the cache loader yields a mapped
 * value, that value is dispatched as the only result. Otherwise it dispatches a start state, calls
 * the API, transforms a successful body, saves it to the cache on IO, and turns its code into
 * success or error, then dispatches a complete state. Every state goes through dispatchList, which
 * only acts on SUCCESS and ERROR.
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
import com.ralnenor.module_community.net.entiy.ActivityItem
import com.ralnenor.module_community.model.CommunityActivityModel
import com.ralnenor.module_community.net.entiy.ActivityPage
import me.drarebex.utils.stability.L

internal suspend fun ActivityViewModel.joinActivityListRequest(action: RequestAction<Any?>) {
    // When mLoadCache returns a LiveData, its value must already be set, or the `!!` throws.
    action.mLoadCache?.invoke()?.let {
        val ret = it.value!!.resultData
        val retMap = Transformations.map(MutableLiveData(ret)) { cached -> ResultData.success(cached, true) }
        // The request stops here only when the mapped success value is non-null; otherwise the
        // network path runs.
        if(retMap.value != null){
            dispatchList(retMap.value!!)
            return
        }
    }
    // 正常请求流程，先设置开始信息
    dispatchList(ResultData.start())
    // Any throwable from the API call is passed through ExceptionHandle, so failures become a
    // response instead of propagating.
    val apiResponse = try {
        ApiResponse.create<AppResult<Any?>>(action.api?.invoke())
    } catch (throwable: Throwable) {
        ApiResponse.create<AppResult<Any?>>(ExceptionHandle.handleException(throwable))
    }
    // Stays null for empty and error responses, so complete then carries null data.
    var result: AppResult<Any?>? = null
    when (apiResponse) {
        is ApiEmptyResponse ->
            Unit
        is ApiSuccessResponse -> {
            result = action.transformer?.invoke(apiResponse.body)

            result?.let {
                // The cache is saved before the code is checked, so results with a non-zero code
                // are saved too.
                action.mSaveCache?.let { saveCache ->
                    saveCacheResult(saveCache, it)
                }
            }

            handleResultCode(result)
        }
        is ApiErrorResponse -> {
            L.e("出错数据",apiResponse.toString())
            dispatchList(ResultData.error(apiResponse.exception))
        }
    }

    //表示处理完成
    dispatchList(ResultData.complete(result?.resultData))
}

private fun ActivityViewModel.handleResultCode(result: AppResult<Any?>?) {
    // A null result falls to else: its code is null, so errCode becomes null ?: -100 = -100.
    when (result?.code) {
        0 -> dispatchList(ResultData.success(result.resultData, msg = result.msg))
        else -> {
            // Codes -1 and 488888888 give errCode -1; any other code uses resultCode instead.
            val appException = when (result?.code) {
                -1, 488888888 -> AppException(
                    errCode = -1,
                    error = result?.resultMessage
                )
                else -> AppException(
                    errCode = result?.resultCode ?: -100,
                    error = result?.resultMessage
                )
            }
            dispatchList(ResultData.error(appException))
        }

    }
}

private fun ActivityViewModel.dispatchList(result: ResultData<Any?>) {
    if (result.requestStatus == RequestStatus.SUCCESS) {
        val joinActivity = arrayListOf<CommunityActivityModel>()
        (result.data as ActivityPage?)?.content?.let { items ->
            items.forEach { item ->
                item.topicActivity?.activity?.let { activity ->
                    getActivityItem(joinActivity, item, activity)
                }
            }
        }
        // An empty or null page still reports success with an empty list.
        onLoadListSuccess(joinActivity)
    } else if (result.requestStatus == RequestStatus.ERROR) {
        onLoadError(result.error?.errCode,result.error?.errorMsg)
    }
}
