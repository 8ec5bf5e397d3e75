/*
 * Loads pages of topics for a list screen, optionally filtered by a title, and passes them to the
 * inherited list callbacks. load picks one of two paths: an unfiltered refresh goes through a
 * cached flow keyed by topicFeedCacheKey, and every other load goes through a plain request that
 * can read and write cache through the RequestAction hooks. Both paths end in handleResult, which
 * turns success into onLoadListSuccess and errors into onLoadError.
 */
package com.ralnenor.module_main.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.utils.logError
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
import com.ralnenor.module_main.net.apiService
import com.ralnenor.module_main.net.cache.topicFeedCacheKey
import com.ralnenor.module_main.vm.BaseListCacheableViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import me.drarebex.utils.stability.L
import org.jaaksi.rxcache.ICacheable
import org.jaaksi.rxcache.RequestApi
import org.jaaksi.rxcache.exception.NoCacheException
import org.jaaksi.rxcache.stategy.CacheStrategy
import org.jaaksi.rxcache.type.CacheType

class TopicFeedViewModel(application: Application) : BaseListCacheableViewModel<TopicModel>(application) {

    override fun load(vararg params: Any?) {
        // Only the unfiltered first page is cached
        val cacheKey = if (isRefresh && params.isEmpty()) topicFeedCacheKey() else null
        // A null or an empty key both take the uncached path. For example, a refresh with a title
        // param has params, so it never uses the cache.
        if (cacheKey.isNullOrEmpty()) {
            val dsl = RequestAction<AppListResult<TopicModel>>().apply {
                api { fetchTopics(params) }
            }
            viewModelScope.launch { simpleRequestData(dsl) }
        } else {
            val dsl = RequestAction<AppListResult<TopicModel>>().apply {
                api { fetchTopics(params) }
            }
            dsl.api?.let { dsl ->
                handleResult(ResultData.start())
                viewModelScope.launch { simpleFlowRequest(cacheKey, dsl) }
            }
        }
    }

    private suspend fun fetchTopics(params: Array<out Any?>): AppResult<AppListResult<TopicModel>> {
        val queryParams = mutableMapOf<String, Any?>(
            "page" to pageNumber,
            "size" to pageSize
        )
        // params[0] must be a String or null, or the cast throws. A null or empty title leaves the
        // query unfiltered, so only page and size are sent.
        if (params.isNotEmpty() && !(params[0] as String?).isNullOrEmpty()) {
            queryParams["title"] = params[0]
        }
        return apiService().getTopics(queryParams)
    }

    private suspend fun simpleRequestData(dsl: RequestAction<AppListResult<TopicModel>>) {
        // When the action supplies a cache loader, its current value must be non-null. If the
        // mapped value is present, it is handled as a cached success and the method returns
        // without calling the network.
        val cacheLiveData = dsl.mLoadCache?.invoke()
        if (cacheLiveData != null) {
            val resultLiveData = Transformations.map(MutableLiveData(cacheLiveData.value!!.resultData)) { data ->
                ResultData.success(data, true)
            }
            resultLiveData.value?.let { data -> handleResult(data); return }
        }

        handleResult(ResultData.start())
        // Thrown exceptions are converted by ExceptionHandle into a response instead of
        // propagating, so they reach the error branch below.
        val apiResponse: ApiResponse<AppResult<AppListResult<TopicModel>>> = try {
            ApiResponse.create(dsl.api?.invoke())
        } catch (e: Throwable) {
            ApiResponse.create(ExceptionHandle.handleException(e))
        }

        var result: AppResult<AppListResult<TopicModel>>? = null
        when (apiResponse) {
            is ApiEmptyResponse<*> -> {}
            is ApiSuccessResponse<*> -> {
                // Only a non-null transformed result is kept and saved to cache on the IO
                // dispatcher. handleBusiness still runs when it is null, which gives an error with
                // code -100.
                val transform = dsl.transformer.invoke(apiResponse.body as AppResult<AppListResult<TopicModel>>)
                if (transform != null) {
                    result = transform
                    dsl.mSaveCache?.let { save ->
                        withContext(Dispatchers.IO) {
                            save(transform)
                        }
                    }
                }
                handleBusiness(result)
            }
            is ApiErrorResponse<*> -> {
                L.e("出错数据", apiResponse.toString())
                handleResult(ResultData.error(apiResponse.exception))
            }
        }
        // Complete is sent on every path, and it carries null data when the request failed or was
        // empty.
        handleResult(ResultData.complete(result?.resultData))
    }

    private fun handleBusiness(result: AppResult<AppListResult<TopicModel>>?) {
        // A null result has a null code, so it falls to the last branch with -100. Codes -1 and
        // 488888888 are both reported as -1 with the result message.
        val resultData: ResultData<Any?> = when (result?.code) {
            0 -> ResultData.success(result!!.resultData, false, result.msg)
            -1, 488888888 -> ResultData.error(AppException(-1, result?.resultMessage))
            else -> ResultData.error(AppException(result?.resultCode ?: -100, result?.resultMessage))
        }
        handleResult(resultData)
    }

    private fun handleResult(data: ResultData<Any?>) {
        // Start and complete statuses fall to the empty branch and never reach the list callbacks.
        when (data.requestStatus) {
            RequestStatus.SUCCESS -> {
                val returnData = (data.data as AppListResult<TopicModel>?)?.returnData
                // A success without list data still reports an empty list, so the list callback
                // runs with zero items instead of being skipped.
                if (returnData == null) {
                    onLoadListSuccess(arrayListOf())
                } else {
                    onLoadListSuccess(returnData)
                }
            }
            RequestStatus.ERROR -> {
                onLoadError(data.error?.errCode, data.error?.errorMsg)
            }
            else -> {}
        }
    }

    private suspend fun simpleFlowRequest(
        cacheKey: String,
        dsl: suspend () -> AppResult<AppListResult<TopicModel>>
    ) {
        // dsl is called inside the flow, so the API call runs only when the flow is collected, on
        // the IO dispatcher set by flowOn.
        RequestApi(flow { emit(dsl()) })
            .cacheStrategy(CacheStrategy.FIRST_REMOTE)
            .cacheKey(cacheKey)
            .cacheable(object : ICacheable<AppResult<AppListResult<TopicModel>>> {
                // Only successful results are offered for caching.
                override fun cacheable(data: AppResult<AppListResult<TopicModel>>): Boolean {
                    return data.isResultSuccess()
                }
            })
            .buildCacheWithCacheResult(object : CacheType<AppResult<AppListResult<TopicModel>>>() {})
            .flowOn(Dispatchers.IO)
            .catch { e ->
                if (e !is NoCacheException) {
                    // A missing cache is ignored silently, and any other failure is reported as an
                    // error with code 0. Because catch sits after flowOn, it runs in the
                    // collector's context.
                    e.printStackTrace()
                    handleResult(ResultData.error(AppException(0, e.message)))
                }
            }
            .collect { cacheResult ->
                val data = cacheResult.data
                if (data != null && data.isResultSuccess()) {
                    // isFromCache tells the result whether this page came from storage or from the
                    // remote call.
                    handleResult(ResultData.success(data.resultData, cacheResult.isFromCache()))
                } else {
                    logError("simpleCacheRequest error code:${data?.resultCode ?: -100}, msg:${data?.resultMessage}")
                    // A null or unsuccessful result is reported with its own code, or with -100
                    // when there is no data.
                    handleResult(ResultData.error(AppException(data?.resultCode ?: -100, data?.resultMessage)))
                }
            }
    }
}
