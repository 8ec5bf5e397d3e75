/*
 * Loads detail data for a VideoTabSelectViewModel, returning early with cached data when the cache
 * yields a non-null mapped value, and otherwise calling the request's api. A successful response
 * is transformed, optionally saved to cache, and then passed through processResult, which turns
 * its code into a success or error ResultData. Every ResultData goes through dispatch, which
 * writes successes into the view model's detailList and reports errors to the optional callback.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.module_main.model.HomeNewsBean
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

suspend fun requestDetailDataByCollectionId(
    requestAction: RequestAction<Any?>,
    viewModel: VideoTabSelectViewModel,
    onErrorResult: ((code: Int, error: String) -> Unit)? = null
) {
    // Set only on a successful response, so the final complete dispatch carries null data after an
    // error or empty response.
    var teacherBrokerTransferCourseListData: AppResult<Any?>? = null
    val mCache = requestAction.mLoadCache

    //存在缓存
    if (mCache != null) {
        // The loader may itself return null, which also falls through to the request.
        val cacheTeacherBrokerTransferCourseListData = mCache()

        if (cacheTeacherBrokerTransferCourseListData?.value != null) {
            // A cache LiveData whose value is null falls through to the request.
            val value = cacheTeacherBrokerTransferCourseListData.value!!.resultData
            //转换
            val data = GetDetailDataResultMapper.apply(value)
            //分发数据，命中缓存时不再请求
            if (data != null) {
                dispatch(
                    viewModel,
                    data,
                    onErrorResult
                )
                return
            }
        }
    }

    // Reached on a cache miss, a null cache value, or null mapped data.
    dispatch(viewModel, ResultData.start(), onErrorResult)
    // An exception thrown by the api is handled by ExceptionHandle and wrapped as a response
    // instead of propagating.
    val apiResponse = try {
        ApiResponse.create(requestAction.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }


    when (apiResponse) {
        is ApiSuccessResponse -> {
            // A null transformer or null result skips the cache save and reaches processResult's
            // else branch, which gives error code -100.
            val transform = requestAction.transformer?.invoke(apiResponse.body)
            //保存缓存
            if (transform != null) {
                val saveCache = requestAction.mSaveCache
                if (saveCache != null) {
                    // The cache write runs on the IO dispatcher and finishes before the result is
                    // processed.
                    withContext(Dispatchers.IO) { saveCache(transform) }
                }
            }
            //处理最终结果
            processResult(viewModel,transform, onErrorResult)
            teacherBrokerTransferCourseListData = transform
        }
        is ApiErrorResponse -> {
            L.e("出错数据", apiResponse.toString())
            dispatch(viewModel, ResultData.error(apiResponse.exception), onErrorResult)
        }
        //没有数据
        is ApiEmptyResponse -> Unit
    }
    //数据分发
    dispatch(viewModel, ResultData.complete(teacherBrokerTransferCourseListData?.resultData
    ), onErrorResult)
}

private fun processResult(
    viewModel: VideoTabSelectViewModel,
    result: AppResult<Any?>?,
    error: ((code: Int, error: String) -> Unit)?
) {
    // Code 0 gives a success. Codes -1 and 488888888 both give error code -1. Any other code uses
    // resultCode, so code 5 with a null resultCode gives -100.
    when (result?.code) {
        0 ->
            dispatch(viewModel, ResultData.success(result.resultData, false, result.msg), error)
        -1, 488888888 ->
            dispatch(viewModel, ResultData.error(AppException(-1, result?.resultMessage)), error)
        else ->
            dispatch(
                viewModel,
                ResultData.error(AppException(result?.resultCode ?: -100, result?.resultMessage)),
                error)
    }
}

/**
 * Only SUCCESS and ERROR statuses have any effect, and every other status is ignored.
 */
private fun dispatch(
    viewModel: VideoTabSelectViewModel,
    result: ResultData<Any?>,
    onErrorResult: ((code: Int, error: String) -> Unit)? = null
) {
    when (result.requestStatus) {
        RequestStatus.SUCCESS -> {
            // Reuses the current list instance when there is one, clearing and refilling it in
            // place before posting it; null data leaves the list empty.
            val detailDataList = ((viewModel.detailList.value?: arrayListOf()).apply {
                clear()
                addAll(result.data as ArrayList<HomeNewsBean>? ?: arrayListOf())
            })
            viewModel.detailList.postValue(detailDataList)
        }
        RequestStatus.ERROR -> {
            // Missing error details fall back to code -1 and the default message.
            onErrorResult?.invoke(
                result.error?.errCode ?: -1,
                result.error?.errorMsg ?: "网络出错"
            )
        }
        else -> Unit
    }
}
