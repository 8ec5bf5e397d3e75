/*
 * Runs one circle-follow fetch and pushes successful data into
 * AllCommunityViewModel.circleFollowStatus. It tries the action's cache first, then calls
 * action.api, turns the response into ResultData through action.transformer, saves it through
 * mSaveCache and reports start, result and completion through postIfSuccess.
 */
package com.ralnenor.module_community.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.blankj.utilcode.util.LogUtils
import com.ralnenor.lib_network.request.ApiEmptyResponse
import com.ralnenor.lib_network.request.ApiErrorResponse
import com.ralnenor.lib_network.request.ApiResponse
import com.ralnenor.lib_network.request.ApiSuccessResponse
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.ExceptionHandle
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.module_community.net.entiy.CircleFollowEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L

class GetCircleFollowsRequest(private val action: RequestAction<List<CircleFollowEntity>, List<CircleFollowEntity>>, private val model: AllCommunityViewModel) {

    suspend operator fun invoke() {

        // A cached value that maps to a result ends the request here
        action.mLoadCache?.invoke()?.let { result ->
            Transformations.map(MutableLiveData(result.value!!.resultData)) { ResultData.success(it, true) }.let {
                if (it.value != null) {
                    postIfSuccess(it.value!!)
                    return
                }
            }
        }

        postIfSuccess(ResultData.start())

        // An exception thrown by the api call goes through ExceptionHandle and becomes a response,
        // so it is handled in the when below instead of propagating.
        val response = try {
            ApiResponse.create(action.api?.invoke())
        } catch (e: Throwable) {
            ApiResponse.create(ExceptionHandle.handleException(e))
        }
        val resultData = when (response) {
            is ApiEmptyResponse -> {
                null
            }
            is ApiSuccessResponse -> {
                val result = action.transformer?.invoke(response.body)
                result?.let {
                    // The transformed result is saved to the cache on Dispatchers.IO whenever it
                    // is non-null, before its code is checked, so error codes are cached too.
                    action.mSaveCache?.let { withContext(Dispatchers.IO) { it(result)} }
                }
                // For example, code 0 posts a success with msg, and code 488888888 becomes an
                // error with code -1. A null result falls to the else branch with code -100.
                when (result?.code) {
                    0 -> {
                        postIfSuccess(ResultData.success(result!!.resultData, false, result.msg))
                    }
                    -1, 488888888 -> {
                        postIfSuccess(ResultData.error(AppException(-1, result?.resultMessage)))
                    }
                    else -> {
                        postIfSuccess(ResultData.error(AppException(result?.resultCode ?: -100, result?.resultMessage)))
                    }
                }
                result
            }
            is ApiErrorResponse -> {
                L.e("出错数据",response.toString())
                postIfSuccess(ResultData.error(response.exception))
                null
            }
        }

        // The completion carries the transformed resultData, or null after an empty or error
        // response.
        postIfSuccess(ResultData.complete(resultData?.resultData))
    }

    /**
     * Only data whose status is SUCCESS and whose data is non-null reaches the LiveData, and
     * postValue lets this run off the main thread.
     */
    private fun postIfSuccess(data: ResultData<List<CircleFollowEntity>>) {
        if (data.requestStatus == RequestStatus.SUCCESS) {
            LogUtils.d("请求成功")
            data.data?.let { model.circleFollowStatus.postValue(it) }
        }
    }
}
