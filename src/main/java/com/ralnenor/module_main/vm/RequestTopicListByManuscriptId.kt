/*
 * Runs one request through a RequestAction and reports each stage to onSuccess through
 * observeNoSticky. It first tries the cache loader, then reports start, then success or error, and
 * finally complete. Once past the cache, the api response is passed to the transformer. The
 * transformer's result is saved through mSaveCache on the IO dispatcher, and its code chooses the
 * reported outcome.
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
import com.ralnenor.lib_network.request.ResultData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

suspend inline fun <reified T1, reified T2> RequestAction<T1, T2>.requestTopicListByManuscriptId(crossinline onSuccess: (d: ArrayList<T2>) -> Unit) {
    mLoadCache?.let { mLoadCache ->
        mLoadCache()?.let {
            val map = Transformations.map(MutableLiveData(it.value!!.resultData), TopicListResultMapper)
            // A null mapped value skips the early return, so the request falls through to the api
            // call.
            map.value ?: return@let
            map.value!!.observeNoSticky(onSuccess)
            // A cached value ends the request without calling the api
            return
        }
    }
    ResultData.start<T1>().observeNoSticky(onSuccess)
    // An exception thrown by the api call becomes an ApiResponse, so the error branch reports it
    // instead of letting it propagate.
    val apiResponse = try {
        ApiResponse.create(api?.invoke())
    } catch (throwable: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(throwable))
    }
    var result: AppResult<T2>? = null
    when (apiResponse) {
        is ApiSuccessResponse -> {
            result = transformer?.invoke(apiResponse.body)
            result?.let {
                mSaveCache?.let { it1 -> withContext(Dispatchers.IO) { it1(it) } }
            }
            // A null result, from a missing transformer or a null transform, has a null code and
            // falls to else, which reports error code -100.
            when (result?.code) {
                0 -> ResultData.success(result.resultData, msg = result.msg).observeNoSticky(onSuccess)
                -1, 488888888 -> ResultData.error<T1>(AppException(-1, result?.resultMessage)).observeNoSticky(onSuccess)
                else -> ResultData.error<T1>(AppException(result?.resultCode ?: -100, result?.resultMessage)).observeNoSticky(onSuccess)
            }
        }
        is ApiEmptyResponse -> {
        }
        is ApiErrorResponse -> {
            L.e("出错数据", apiResponse.toString())
            ResultData.error<T1>(apiResponse.exception).observeNoSticky(onSuccess)
        }
    }
    // Complete is reported on every path past the cache, including an empty response; it carries
    // null data when there is no result.
    ResultData.complete(if (result != null) result.resultData else null).observeNoSticky(onSuccess)
}
