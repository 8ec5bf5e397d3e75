/*
 * Runs the list request of ConsumerRightBoardVM and hands each outcome to the view model's paging
 * callbacks. The main function serves a cached page if the load hook returns one. Otherwise it
 * sends START, the network outcome and COMPLETE through dispatch, in that order. handleCode turns
 * a transformed result's code into a success or an error before dispatching it. Only SUCCESS
 * reaches onLoadListSuccess, with the list's returnData, and only ERROR reaches onLoadError.
 */
package com.ralnenor.module_main.vm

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
import com.ralnenor.module_main.model.AtMessageDetailModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * 加载列表数据的功能
 */
internal suspend fun ConsumerRightBoardVM.simpleRequestData(action: RequestAction<AppListResult<AtMessageDetailModel>>) {
    // Set only by a non-null conversion and read once, for the closing complete.
    var result: AppResult<AppListResult<AtMessageDetailModel>>? = null
    //有缓存时先分发缓存数据
    val mCache = action.mLoadCache?.invoke()
    if (mCache != null) {
        // The !! throws if the cache holder has no value yet; the cached resultData is then
        // wrapped as a success with the cache flag set.
        val temp = MutableLiveData(mCache.value!!.resultData)
        val data = MutableLiveData(ResultData.success(temp.value, true))
        // The cached value is wrapped directly, so data.value is set here and the cached branch
        // returns before the network request.
        if (data.value != null) {
            dispatch(data.value!!)
            return
        }
    }
    // Without a usable cache, START is dispatched first; dispatch ignores it, so no callback fires
    // for it.
    dispatch(ResultData.start<Any>())
    val response = try {
        // A throw from the api call or its construction is turned into a handled exception, so
        // every failure reaches the ApiErrorResponse branch instead of escaping.
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create<AppResult<AppListResult<AtMessageDetailModel>>>(ExceptionHandle.handleException(e))
    }
    when (response) {
        is ApiEmptyResponse -> {
        }
        is ApiSuccessResponse -> {
            // A null transformer or a null conversion leaves result null, and handleCode then
            // reports it through its else branch with code -100.
            val convert = action.transformer?.invoke(response.body)
            // Only a non-null conversion is kept in result and saved, so only that conversion's
            // resultData reaches the final complete; the save finishes before handleCode reports.
            if (convert != null) {
                result = convert
                action.mSaveCache?.let { SavaCache ->
                    withContext(Dispatchers.IO) {
                        SavaCache(convert)
                    }
                }
            }
            handleCode(convert)
        }
        is ApiErrorResponse -> {
            L.e("出错数据", response.toString())
            // The error response's exception goes through dispatch to onLoadError with its code
            // and message.
            dispatch(ResultData.error<Any?>(response.exception))
        }
    }
    // COMPLETE is always sent at the end, after an empty, success or error response; dispatch has
    // no case for it.
    dispatch(ResultData.complete(result?.resultData))
}

/**
 * 进行分发
 */
private fun ConsumerRightBoardVM.dispatch(data: ResultData<*>) {
    // Only SUCCESS and ERROR reach callbacks; every other status is dropped.
    when (data.requestStatus) {
        RequestStatus.SUCCESS -> {//请求及数据解析都成功的回调
            // This is an unchecked cast; a null payload or a null returnData reaches
            // onLoadListSuccess as null.
            @Suppress("UNCHECKED_CAST")
            onLoadListSuccess((data.data as AppListResult<AtMessageDetailModel>?)?.returnData)
        }
        RequestStatus.ERROR ->//请求或解析出错的回调
            onLoadError(data.error?.errCode, data.error?.errorMsg)
        else -> {
        }
    }
}

/**
 * 对返回的数据进行code的处理
 */
private fun ConsumerRightBoardVM.handleCode(result: AppResult<*>?) {
    // A null result gives a null code, which falls to the else branch.
    when (result?.code) {
        // Success wraps resultData with a false cache flag and the server msg.
        0 -> {
            dispatch(
                ResultData.success(
                    result.resultData,
                    false,
                    result.msg
                )
            )
        }
        -1, 488888888 -> {
            // Both codes are reported as -1 with the server's message.
            dispatch(
                ResultData.error<Any?>(
                    AppException(
                        -1,
                        result?.resultMessage
                    )
                )
            )
        }
        else -> {
            // Any other code keeps the server's resultCode, or -100 when it is missing.
            dispatch(
                ResultData.error<Any?>(
                    AppException(
                        result?.resultCode ?: -100,
                        result?.resultMessage
                    )
                )
            )
        }
    }
}
