/*
 * Runs a circle-follow request described by a RequestAction and pushes its outcome into
 * CommunityDetailVM. run first tries the cache loader and, if the mapped cache value is non-null,
 * reports it and skips the network. Otherwise it reports start, calls the api, transforms a
 * successful body, saves it through the cache hook on IO, reports success or error by result code,
 * and finally reports complete. report reacts only to SUCCESS and ERROR; every other status passes
 * through without effect.
 */
package com.ralnenor.module_community.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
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

class PostCircleFollowRequest(private val action: RequestAction<Any?>, private val vm: CommunityDetailVM, private val uuid: String) {
    suspend fun run() {
        /**处理缓存*/
        action.mLoadCache?.invoke()?.let {
            val appResult = it.value!!.resultData
            val liveData = MutableLiveData(appResult)
            val transform = Transformations.map(liveData, PostCircleFollowResultMapper)
            val observer = Observer<Any?> { }
            // Transformations.map computes only while observed, so a throwaway observer is
            // attached and removed on the main thread, as LiveData requires, to fill
            // transform.value.
            withContext(Dispatchers.Main) {
                transform.observeForever(observer)
                transform.removeObserver(observer)
            }
            // A null mapped value falls through to the network request instead of returning.
            if (transform.value != null) {
                report(transform.value!!)
                return
            }
        }
        report(ResultData.start())
        // Stays null for empty and error responses, so complete then carries null data.
        var transform: AppResult<Any>? = null
        // Failures of the api call are turned into an error response
        val apiResponse = try {
            ApiResponse.create<Any>(action.api?.invoke())
        } catch (e: Throwable) {
            ApiResponse.create<Any>(ExceptionHandle.handleException(e))
        }
        // An empty response reports nothing except the final complete.
        when (apiResponse) {
            is ApiEmptyResponse -> {
            }
            is ApiSuccessResponse -> {
                transform = action.transformer?.invoke(apiResponse.body)
                // Copied into a val so the nullable var can be smart-cast for the cache save.
                val result = transform
                if (result != null) {
                    action.mSaveCache?.let {
                        withContext(Dispatchers.IO) { SaveCacheCall(it, result).invoke() }
                    }
                }
                finishResult(transform)
            }
            is ApiErrorResponse -> {
                L.e("出错数据", apiResponse.toString())
                report(ResultData.error<Any>(apiResponse.exception))
            }
        }
        report(ResultData.complete(transform?.resultData))
    }

    private fun finishResult(result: AppResult<Any>?) {
        // Example: result null gives code null, the else branch, and errCode -100; code 5 with
        // resultCode 7 reports error 7.
        when (result?.code) {
            // Code 0 matches only when result is non-null.
            0 -> report(ResultData.success(result!!.resultData, false, result.msg))
            -1, 488888888 -> {
                report(ResultData.error<Any>(AppException(-1, result?.resultMessage)))
            }
            else -> {
                val errCode = result?.resultCode ?: -100
                report(ResultData.error<Any>(AppException(errCode, result?.resultMessage)))
            }
        }
    }

    private fun report(data: ResultData<Any>) {
        if (data.requestStatus == RequestStatus.SUCCESS) {
            vm.hideLoading()
            // postValue lets this run off the main thread.
            vm.followResult.postValue(true)
            // Records a collection point carrying the circle uuid alongside two fixed codes.
            collectionPoint(
                CollectPointPostModel(
                    "EB1016",
                    "UE0010",
                    uuid
                )
            )
        } else if (data.requestStatus == RequestStatus.ERROR) {
            vm.hideLoading()
            val errCode = data.error?.errCode
            vm.onLoadError(errCode, data.error?.errorMsg)
        }

    }

}
