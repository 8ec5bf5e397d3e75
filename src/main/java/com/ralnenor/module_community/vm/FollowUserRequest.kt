package com.ralnenor.module_community.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.blankj.utilcode.util.ToastUtils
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
import com.ralnenor.module_community.model.BaseItemLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * Posts follow results as events; a cached value short-circuits the network call entirely.
 */
internal suspend fun CommunityBaseListViewModel<*>.followUserRequest(
    action: RequestAction<Any?>,
    onSuccess: (() -> Unit)?,
    position: Int,
) {
    // Only SUCCESS and ERROR have effects; start and complete states are ignored here.
    fun postFollowResultEvent(result: ResultData<*>) {
        when (result.requestStatus) {
            RequestStatus.SUCCESS -> {
                onSuccess?.invoke()
                followEvent.postValue(
                    BaseItemLiveData().apply {
                        this.position = position
                        // Status false is posted for every success, whatever the request did.
                        status = false
                    }
                )
            }
            RequestStatus.ERROR -> {
                val message = result.error?.errorMsg
                ToastUtils.showLong(message, *emptyArray<Any>())
            }
            else -> {}
        }
    }

    // The cache lookup assumes a returned LiveData already holds a value, otherwise the !! throws.
    val mLoadCache = action.mLoadCache
    if (mLoadCache != null) {
        val liveData = mLoadCache.invoke()
        if (liveData != null) {
            val cachedValue = liveData.value!!.resultData
            // Transformations.map output has no value until observed, so this check normally fails
            // and falls through to the network.
            val mediatorLiveData = Transformations.map(MutableLiveData(cachedValue), FollowUserResultMapper)
            if (mediatorLiveData.value != null) {
                postFollowResultEvent(mediatorLiveData.value!!)
                return
            }
        }
    }

    postFollowResultEvent(ResultData.start<Any?>())

    var emptyResult: AppResult<Any?>? = null
    // Any throwable from the api call is converted, so the when always sees a response.
    when (val response = try {
        ApiResponse.create(action.api?.invoke())
    } catch (th: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(th))
    }) {
        is ApiEmptyResponse -> {
            emptyResult = null
        }
        is ApiSuccessResponse -> {
            emptyResult = action.transformer?.invoke(response.body)
            if (emptyResult != null && action.mSaveCache != null) {
                // Cache writes run on the IO dispatcher and finish before any event is posted.
                withContext(Dispatchers.IO) {
                    saveFollowUserCache(action.mSaveCache!!, emptyResult)
                }
            }
            val code = emptyResult?.code
            // Only code 0 counts as success; a missing result is treated as an error.
            if (code == null || code != 0) {
                val code2 = emptyResult?.code
                // These two codes are reported with code -1; other failures use resultCode,
                // defaulting to -100.
                if (code2 == -1 || code2 == 488888888) {
                    postFollowResultEvent(
                        ResultData.error<Any?>(
                            AppException(-1, emptyResult?.resultMessage)
                        )
                    )
                } else {
                    postFollowResultEvent(
                        ResultData.error<Any?>(
                            AppException(emptyResult?.resultCode ?: -100, emptyResult?.resultMessage)
                        )
                    )
                }
            } else {
                postFollowResultEvent(
                    ResultData.success(emptyResult?.resultData, false, emptyResult?.msg)
                )
            }
        }
        is ApiErrorResponse -> {
            L.e("出错数据", response.toString())
            postFollowResultEvent(ResultData.error<Any?>(response.exception))
            emptyResult = null
        }
    }
    // Complete is always posted last, with null data after empty or error responses.
    postFollowResultEvent(ResultData.complete(emptyResult?.resultData))
}
