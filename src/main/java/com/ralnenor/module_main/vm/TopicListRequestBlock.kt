/*
 * Runs one topic list request described by a RequestAction and forwards any topic list it gets to
 * onSuccess. It first asks the action's cache loader for data, and if that yields a mapped value
 * it stops there without touching the network. Otherwise it calls the action's api and turns
 * either the answer or a thrown exception into an ApiResponse. On success it applies the action's
 * transformer, saves the result through the action's save callback and builds a success or error
 * ResultData from the result code. Each stage wraps its outcome in a ResultData and calls
 * onSuccess only when the status is SUCCESS, ending with a complete ResultData built from the
 * network result.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

// Turns the api answer into the result with the action's transformer and hands it to block.
@Suppress("UNCHECKED_CAST")
private suspend fun <T> getResultByApi(body: AppResult<Any?>, transformer: (AppResult<Any?>) -> AppResult<Any?>, block: suspend (AppResult<T>?) -> Unit) =
    block(transformer(body) as AppResult<T>?)

suspend fun topicListRequestBlock(
    action: RequestAction<Any?>,
    onSuccess: (data: ArrayList<HotTopicModel>?) -> Unit
) {
    action.mLoadCache?.let { loadCache ->
        loadCache()?.let { ld ->
            val r = Transformations.map(MutableLiveData(ld.value!!.resultData), TopicListResultMapper)
            // Whenever a mapped value exists, the function returns at the end of this block
            // whatever its status, so the start, network and complete steps are skipped.
            r.value?.apply {
                when (requestStatus) {
                    RequestStatus.SUCCESS -> {
                        (this.data as ArrayList<HotTopicModel>?)?.let { onSuccess(it) }
                    }
                    else -> {}
                }
                // Cached data is present, so no network request is made
                return
            }
        }
    }

     //请求开始成功之前
    ResultData.start<Any>().apply {
        when (requestStatus) {
            RequestStatus.SUCCESS -> {
                (this.data as ArrayList<HotTopicModel>?)?.let { onSuccess(it) }
            }
            else -> {}
        }
    }

    // Set only inside the transformer callback for a success response, so after an empty or error
    // response it stays null and the complete step gets null data.
    var searchNetResult: AppResult<ArrayList<HotTopicModel>>? = null

    // If the api call throws, ExceptionHandle turns the exception into a result, so failures also
    // pass through ApiResponse.create instead of leaving this function.
    val apiResponse = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    when (apiResponse) {
        is ApiEmptyResponse -> {}
        is ApiSuccessResponse -> {
            getResultByApi<ArrayList<HotTopicModel>>(
                    apiResponse.body,
                    action.transformer
            ) {
                // Stored before saving so the code checks below can read the transformed result.
                searchNetResult = it
                it?.apply {
                    action.mSaveCache?.apply {
                        // The save runs on the IO dispatcher and is awaited before the result code
                        // is checked.
                        withContext(Dispatchers.IO) {
                            this@apply.invoke(it as AppResult<Any?>)
                        }
                    }
                }
            }

            // Code 0 means success; -1 and 488888888 both become an error with code -1; any other
            // code becomes an error with that code.
            if (searchNetResult?.code == 0) {
                ResultData.success(searchNetResult!!.getResultData(), false, searchNetResult?.msg).apply {
                    when (requestStatus) {
                        RequestStatus.SUCCESS -> {
                            (this.data as ArrayList<HotTopicModel>?)?.let { onSuccess(it) }
                        }
                        else -> {}
                    }
                }
            } else if (searchNetResult?.code == -1 ||
                    searchNetResult?.code == 488888888) {
                ResultData.error<ArrayList<HotTopicModel>>(AppException(-1, searchNetResult?.getResultMessage())).apply {
                    when (requestStatus) {
                        RequestStatus.SUCCESS -> {
                            this.data?.let { onSuccess(it) }
                        }
                        else -> {}
                    }
                }
            }else {
                // For example, a result with code 5 yields AppException(5, message), while a null
                // result fails every check above and falls back to code -100.
                ResultData.error<ArrayList<HotTopicModel>>(AppException(searchNetResult?.getResultCode() ?: -100, searchNetResult?.getResultMessage())).apply {
                    when (requestStatus) {
                        RequestStatus.SUCCESS -> {
                            this.data?.let { onSuccess(it) }
                        }
                        else -> {}
                    }
                }
            }
        }
        is ApiErrorResponse -> {
            // Logs the whole error response before building an error ResultData from its
            // exception.
            L.e("出错数据", apiResponse.toString())
            ResultData.error<ArrayList<HotTopicModel>>(apiResponse.exception).apply {
                when (requestStatus) {
                    RequestStatus.SUCCESS -> {
                        this.data?.let { onSuccess(it) }
                    }
                    else -> {}
                }
            }
        }
    }
    // Runs after every response type unless the cache path already returned, carrying the network
    // result's data or null.
    ResultData.complete(searchNetResult?.resultData).apply {
        when (requestStatus) {
            RequestStatus.SUCCESS -> {
                (this.data as ArrayList<HotTopicModel>?)?.let { onSuccess(it) }
            }
            else -> {}
        }
    }
}
