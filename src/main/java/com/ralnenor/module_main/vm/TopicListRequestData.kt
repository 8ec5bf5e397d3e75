/*
 * Loads a manuscript's hot topic list and hands each list that arrives in a SUCCESS state to
 * onSuccess. If the action's cache loader yields data, that cached value is wrapped as a success
 * and the call ends without contacting the server. Otherwise the API call runs, its response is
 * transformed and saved to the cache on the IO dispatcher, its code is mapped to a success or
 * error state, and a final complete state is built from the result data.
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
import com.ralnenor.module_main.model.HotTopicModel

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L

/**
 * Runs the topic list request, using the cache when available.
 * @param action RequestAction
 * @param onSuccess called with the data of every successful state
 */
internal suspend fun topicListRequestData(action: RequestAction<Any?>, onSuccess: (mData: ArrayList<HotTopicModel>?) -> Unit) {
    // ---- Cache ----
    // Get cache if configured
    val mResultsData = if (action.mLoadCache != null) {
        // The cached LiveData must hold a value, because the !! throws on null; its resultData
        // then goes through DetailClickMapper, which passes true as the second argument of
        // ResultData.success.
        action.mLoadCache?.invoke()
                ?.let { MutableLiveData<Any?>(it.value!!.resultData) }
                ?.let { MutableLiveData(DetailClickMapper.apply(it.value)) }
    } else null
    // Any non-null cached state returns early, so a cache hit never reaches the server, even when
    // that state is not SUCCESS.
    if (mResultsData != null && mResultsData.value != null) {
        val data = mResultsData.value!!
        if (data.requestStatus == RequestStatus.SUCCESS) {
            @Suppress("UNCHECKED_CAST")
            val mData = data.data as ArrayList<HotTopicModel>?
            mData?.let { onSuccess.invoke(it) }
        }
        return
    }
    // Start state
    val emptyData = ResultData.start<ArrayList<HotTopicModel>>()
    // The start state reaches onSuccess only if ResultData.start reports SUCCESS.
    if (emptyData.requestStatus == RequestStatus.SUCCESS) {
        emptyData.data?.let { onSuccess.invoke(it) }
    }

    // ---- Server ----
    var mResultData: ResultData<ArrayList<HotTopicModel>>? = null
    // Anything thrown by action.api is turned into a response by ExceptionHandle, so API failures
    // follow the ApiErrorResponse branch instead of leaving this function.
    val response = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create<AppResult<ArrayList<HotTopicModel>>>(ExceptionHandle.handleException(e))
    }
    val result = when (response) {
        is ApiEmptyResponse -> { null }
        is ApiSuccessResponse -> {
            // The transformed result, not the raw body, is what gets cached and checked; saving
            // finishes before the code is checked.
            val mResult = action.transformer(response.body as AppResult<Any?>) as AppResult<ArrayList<HotTopicModel>>?
            // cache
            mResult?.let { result ->
                action.mSaveCache?.let { invoke ->
                    withContext(Dispatchers.IO) {
                        invoke.invoke(result)
                    }
                }
            }
            when {
                // success
                mResult?.code == 0  -> {
                    // Here the second argument is false, where the cache path passes true.
                    mResultData = ResultData.success(mResult.resultData, false, mResult.msg)
                    if (mResultData?.requestStatus == RequestStatus.SUCCESS) {
                        mResultData?.data?.let { onSuccess.invoke(it) }
                    }
                }
                // codes -1 and 488888888 are reported as -1
                mResult?.code == -1 || mResult?.code == 488888888  -> {
                    // For example, code 488888888 becomes AppException(-1, resultMessage).
                    mResultData = ResultData.error(AppException(-1,  mResult?.resultMessage))
                    if (mResultData?.requestStatus == RequestStatus.SUCCESS) {
                        mResultData?.data?.let { onSuccess.invoke(it) }
                    }
                }
                // others
                else -> {
                    // A null transformed result, or a null resultCode, gives code -100.
                    mResultData = ResultData.error(AppException(mResult?.resultCode ?: -100, mResult?.resultMessage))
                    if (mResultData?.requestStatus == RequestStatus.SUCCESS) {
                        mResultData?.data?.let { onSuccess.invoke(it) }
                    }
                }
            }
            mResult
        }
        is ApiErrorResponse -> {
            L.e("出错数据", response.toString())
            mResultData = ResultData.error(response.exception)
            if (mResultData?.requestStatus == RequestStatus.SUCCESS) {
                mResultData?.data?.let { onSuccess.invoke(it) }
            }
            // Error and empty responses leave result null, so the complete state below carries a
            // null list.
            null
        }
    }
    // complete
    mResultData = ResultData.complete(result?.resultData as ArrayList<HotTopicModel>?)
    // The complete state is built after every server response, from the transformed result's data.
    if (mResultData?.requestStatus == RequestStatus.SUCCESS) {
        mResultData?.data?.let { onSuccess.invoke(it) }
    }
}
