/*
 * Loads a topic list page for TopicConversationListViewModel. If the action supplies a cached
 * value, that value is delivered as a success and the load ends. Otherwise a start state is sent
 * and the api is called, with any exception turned into an error response. A successful body is
 * transformed, saved through the cache callback, and mapped by its code to success or error. A
 * complete state follows every network path, and handleRequestStatus forwards only success and
 * error to the view model.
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
import com.ralnenor.module_main.model.ManuscriptModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

internal suspend fun TopicConversationListViewModel.simpleRequestDataLoad(action: RequestAction<Any?>, isPost: Boolean) {
    run {
        val loadCache = action.mLoadCache
        if (loadCache != null) {
            val invoke = loadCache.invoke()
            if (invoke != null) {
                // The cache loader's LiveData must already hold a value, or the !! throws.
                val value = invoke.value!!
                val resultData = (value as AppResult<*>).resultData
                val mapData : LiveData<ResultData<Any>> = Transformations.map(MutableLiveData(resultData)) {
                    return@map ResultData.success(it,true)
                }
                // The cached result is delivered and the network skipped only if the mapped
                // LiveData already holds a value; otherwise the code falls through to the request.
                val cachedResult = mapData.value
                if (cachedResult != null) {
                    handleRequestStatus(cachedResult, isPost, this)
                    return
                }
            }
        }
    }

    // 做网络请求之前：为View的状态赋值
    handleRequestStatus(ResultData.start<Any?>(), isPost, this) // 回调View状态
    val response: ApiResponse<AppResult<*>?> = try {
        ApiResponse.create(action.api?.invoke()) // call
    } catch (throwable: Throwable) {
        // 请求出错：转为错误响应
        ApiResponse.create(ExceptionHandle.handleException(throwable))
    }
    var result: AppResult<*>? = null
    when (response) {
        is ApiEmptyResponse -> {
        }

        is ApiErrorResponse -> {
            L.e("出错数据", response.toString())
            handleRequestStatus(
                ResultData.error<Any?>(response.exception),
                isPost,
                this@simpleRequestDataLoad
            )
        }

        is ApiSuccessResponse -> {
            result = action.transformer(response.body as AppResult<Any?>)
           // Saving happens only when the transformer returns non-null and a save callback exists,
           // and it runs on the IO dispatcher.
           result?.let { res -> action.mSaveCache?.let {
                withContext(Dispatchers.IO){
                    invokeSaveCache(it, res)
                }
           }}
            handleResultCode(result, isPost, this@simpleRequestDataLoad)
        }
    }
    // This holds data only after a success response; empty and error responses complete with null.
    val resultData = result?.resultData
    handleRequestStatus(ResultData.complete(resultData), isPost, this@simpleRequestDataLoad)
}

@Suppress("SpellCheckingInspection")
private fun handleResultCode(
    result: AppResult<*>?,
    isPost: Boolean,
    vm: TopicConversationListViewModel
) {
    // Code 0 gives success with the data and msg, while 488888888 and -1 give errCode -1. Any
    // other code, for example 5, uses resultCode, and a null result gives -100.
    val resultData: ResultData<*> = when (result?.code) {
        0 -> ResultData.success(result!!.resultData, false, result.msg)
        488888888 -> ResultData.error<Any?>(AppException(-1, result?.resultMessage))
        -1 -> ResultData.error<Any?>(AppException(-1, result?.resultMessage))
        else -> ResultData.error<Any?>(AppException(result?.resultCode ?: -100, result?.resultMessage))
    }
    handleRequestStatus(resultData, isPost, vm)
}

/**
 * 处理VM压状态 -》 UI
 */
private fun handleRequestStatus(
    resultData: ResultData<*>,
    isPost: Boolean,
    vm: TopicConversationListViewModel
) {
    when (resultData.requestStatus) {
       RequestStatus.SUCCESS->{
            val list = (resultData.data as AppListResult<ManuscriptModel>?)?.returnData
            // For post lists, each item's hottopic_content_type is set to 2 before delivery; a
            // null list is passed on as null.
            list?.let {
                if (isPost) {
                    it.forEach {
                        it.hottopic_content_type = 2
                    }
                }
            }
            vm.onLoadListSuccess(list)
       }
        RequestStatus.ERROR->{
            vm.onLoadError(resultData.error?.errCode,resultData.error?.errorMsg)
        }
        else -> {
        }
    }
}
