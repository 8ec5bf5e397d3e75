/*
 * Loads the leaderboard news list for ReporterHomeVM, either from a cache supplied by the
 * RequestAction or from its api call, and reports each stage to the caller. Every stage builds a
 * ResultData and runs the same handling. On SUCCESS it sets app_news_type on each HomeNewsBean
 * through getModelImageType, passes the list to onSuccess and sets observableResult[3] and [6]
 * true. On ERROR it toasts the error message and sets [3] true and [6] false. A cache hit ends the
 * call; otherwise the api result is transformed, optionally cached on the IO dispatcher, mapped by
 * its code and finished with a complete stage.
 */
package com.ralnenor.module_main.little_report.vm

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
import com.ralnenor.module_main.little_report.model.ReportNewsModel
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.vm.getModelImageType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.ktx.toast
import me.drarebex.utils.stability.L

/**
 * This function suspends, so it must run in a coroutine, which the withContext switch used to save
 * the cache needs. onSuccess can be called from more than one stage in a single call, depending on
 * the statuses the ResultData factories give.
 */
suspend fun ReporterHomeVM.loadLeaderBoardHomeNews(
    action:RequestAction<Any?>,
    onSuccess: (data: ArrayList<ReportNewsModel>?) -> Unit
){
    // mLoadCache is optional; when it is null or returns null, control falls through to the
    // network path.
    val loadCache = action.mLoadCache
    if (loadCache != null) {
        val cache = loadCache.invoke()
        if (cache != null) {
            // The cached result is wrapped here and read synchronously below; if
            // cache.value is null, the !! throws before any network call.
            val valueLiveData = MutableLiveData(ResultData.success(cache.value!!.resultData, true))
            if (valueLiveData.value != null) {
                valueLiveData.value!!.let { resultData ->
                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        (resultData.data as ArrayList<ReportNewsModel>?)?.forEach {item->
                            val newsList = (item.newsList
                                ?: ArrayList<HomeNewsBean>())
                            // The inner item shadows the outer ReportNewsModel, and a model with a
                            // null newsList gets an empty list, so nothing is tagged for it.
                            for (item in newsList) {
                                item.app_news_type = item.getModelImageType()
                            }
                        }
                        onSuccess(resultData.data as ArrayList<ReportNewsModel>?)
                        observableResult[3] = true
                        observableResult[6] = true
                    }
                    if (resultData.requestStatus == RequestStatus.ERROR) {
                        resultData.error?.let { item->
                            item.errorMsg?.toast()
                        }
                        observableResult[3] = true
                        observableResult[6] = false
                    }
                    // Returns after the cached result whatever its status, so a cache hit never
                    // reaches the api call, the cache save or the complete stage.
                    return
                }
            }
        }
    }

    // The start stage goes through the same status checks before the request is made.
    ResultData.start<ArrayList<ReportNewsModel>>().let { resultData ->
        if (resultData.requestStatus == RequestStatus.SUCCESS) {
            resultData.data?.forEach {item->
                val newsList = (item.newsList
                    ?: ArrayList<HomeNewsBean>())
                for (item in newsList) {
                    item.app_news_type = item.getModelImageType()
                }
            }
            onSuccess(resultData.data)
            observableResult[3] = true
            observableResult[6] = true
        }
        if (resultData.requestStatus == RequestStatus.ERROR) {
            resultData.error?.let { item->
                item.errorMsg?.toast()
            }
            observableResult[3] = true
            observableResult[6] = false
        }
    }
    // Any Throwable from the api lambda is turned into an exception by ExceptionHandle and wrapped
    // by ApiResponse.create instead of propagating. A null api gives a null invoke result, which
    // the nullable cast accepts.
    val response: ApiResponse<AppResult<ArrayList<ReportNewsModel>>> = try {
        @Suppress("UNCHECKED_CAST")
        ApiResponse.create(action.api?.invoke() as AppResult<ArrayList<ReportNewsModel>>?)
    } catch (throwable: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(throwable))
    }
    // result is non-null only for a success response whose transformer exists and returns
    // non-null; the empty and error branches give null.
    val result: AppResult<ArrayList<ReportNewsModel>>? = when (response) {
        is ApiSuccessResponse -> {
            (action.transformer?.invoke(response.body) as AppResult<ArrayList<ReportNewsModel>>?)?.also {
                val saveCache = action.mSaveCache
                // The save runs only for a non-null transformed result, on Dispatchers.IO, and the
                // function waits for it before mapping the code.
                if (saveCache != null) {
                    withContext(Dispatchers.IO) {
                        saveCache(it)
                    }
                }
            }
        }
        is ApiEmptyResponse -> null
        is ApiErrorResponse -> {
            // Error responses are logged and reported as an error stage here, leaving result null
            // for the complete stage.
            L.e("出错数据", response.toString())
            ResultData.error<Any>(error = response.exception).let {
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    (it.data as ArrayList<ReportNewsModel>?)?.forEach {item->
                        val newsList = (item.newsList
                            ?: ArrayList<HomeNewsBean>())
                        for (item in newsList) {
                            item.app_news_type = item.getModelImageType()
                        }
                    }
                    onSuccess(it.data as ArrayList<ReportNewsModel>?)
                    observableResult[3] = true
                    observableResult[6] = true
                }
                if (it.requestStatus == RequestStatus.ERROR) {
                    it.error?.let { item->
                        item.errorMsg?.toast()
                    }
                    observableResult[3] = true
                    observableResult[6] = false
                }
            }
            null
        }
    }
    // Only a success response is mapped by code; empty and error responses skip to the complete
    // stage.
    if (response !is ApiEmptyResponse && response !is ApiErrorResponse) {
        when (result?.code) {
            0 -> {
                // Code 0 is the success case; the second argument is false here, where the cache
                // path passes true.
                ResultData.success(result.resultData, false, result.msg).let { resultData ->
                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        (resultData.data as ArrayList<ReportNewsModel>?)?.forEach {item->
                            val newsList = (item.newsList
                                ?: ArrayList<HomeNewsBean>())
                            for (item in newsList) {
                                item.app_news_type = item.getModelImageType()
                            }
                        }
                        onSuccess(resultData.data as ArrayList<ReportNewsModel>?)
                        observableResult[3] = true
                        observableResult[6] = true
                    }
                    if (resultData.requestStatus == RequestStatus.ERROR) {
                        resultData.error?.let { exception->
                            exception.errorMsg?.toast()
                        }
                        observableResult[3] = true
                        observableResult[6] = false
                    }
                }
            }
            -1,488888888 -> {
                // Codes -1 and 488888888 both report an AppException with code -1 and the server's
                // resultMessage.
                ResultData.error<Any>(error = AppException(-1, result?.resultMessage)).let { resultData ->
                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        (resultData.data as ArrayList<ReportNewsModel>?)?.forEach {item->
                            val newsList = (item.newsList
                                ?: ArrayList<HomeNewsBean>())
                            for (item in newsList) {
                                item.app_news_type = item.getModelImageType()
                            }
                        }
                        onSuccess(resultData.data as ArrayList<ReportNewsModel>?)
                        observableResult[3] = true
                        observableResult[6] = true
                    }
                    if (resultData.requestStatus == RequestStatus.ERROR) {
                        resultData.error?.let { item->
                            item.errorMsg?.toast()
                        }
                        observableResult[3] = true
                        observableResult[6] = false
                    }
                }
            }
            else -> {
                // Any other code, including a null result, reports that code. With result null,
                // for example when the transformer returns null, the exception gets code -100 and
                // a null message.
                ResultData.error<Any>(error = AppException(result?.resultCode ?: -100, result?.resultMessage)).let { resultData ->
                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        (resultData.data as ArrayList<ReportNewsModel>?)?.forEach {item->
                            val newsList = (item.newsList
                                ?: ArrayList<HomeNewsBean>())
                            for (item in newsList) {
                                item.app_news_type = item.getModelImageType()
                            }
                        }
                        onSuccess(resultData.data as ArrayList<ReportNewsModel>?)
                        observableResult[3] = true
                        observableResult[6] = true
                    }
                    if (resultData.requestStatus == RequestStatus.ERROR) {
                        resultData.error?.let { item->
                            item.errorMsg?.toast()
                        }
                        observableResult[3] = true
                        observableResult[6] = false
                    }
                }
            }
        }
    }
    // The complete stage runs for every path that reached the network, with the mapped data, or
    // null when result is null.
    ResultData.complete(result?.resultData).let {
        if (it.requestStatus == RequestStatus.SUCCESS) {
            (it.data as ArrayList<ReportNewsModel>?)?.forEach {item->
                val newsList = (item.newsList
                    ?: ArrayList<HomeNewsBean>())
                for (item in newsList) {
                    item.app_news_type = item.getModelImageType()
                }
            }
            onSuccess(it.data as ArrayList<ReportNewsModel>?)
            observableResult[3] = true
            observableResult[6] = true
        }
        if (it.requestStatus == RequestStatus.ERROR) {
            it.error?.let { item->
                item.errorMsg?.toast()
            }
            observableResult[3] = true
            observableResult[6] = false
        }
    }
}
