/*
 * Fetches current weather for a city and binds a city channel, reporting each request stage to a
 * callback that gets the data on SUCCESS, null on ERROR, and nothing for other statuses.
 * getWeather picks one of two pipelines based on whether locateWeatherCacheKey returns a key. With
 * no key, it runs a request by hand: optional cached result, start stage, API call, response
 * mapping, then a complete stage. With a key, it hands the call to an RxCache RequestApi that
 * tries the network first and falls back to the cache. saveCityChannelInfo repeats the hand-run
 * pipeline for a different endpoint.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.utils.logError
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.lib_network.request.ApiEmptyResponse
import com.ralnenor.lib_network.request.ApiErrorResponse
import com.ralnenor.lib_network.request.ApiResponse
import com.ralnenor.lib_network.request.ApiSuccessResponse
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.ExceptionHandle
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData.Companion.complete
import com.ralnenor.lib_network.request.ResultData.Companion.error
import com.ralnenor.lib_network.request.ResultData.Companion.start
import com.ralnenor.lib_network.request.ResultData.Companion.success
import com.ralnenor.module_main.model.WeatherModel
import com.ralnenor.module_main.net.apiService
import com.ralnenor.module_main.net.cache.locateWeatherCacheKey
import com.ralnenor.module_main.net.ddCommonApiService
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

// Runs block on a request stage (the stage handlers below read it as .with { }).
private inline fun <T> com.ralnenor.lib_network.request.ResultData<T>.with(block: com.ralnenor.lib_network.request.ResultData<T>.() -> Unit) = block()

/**
 * Shares the application-scoped base with other home feed view models; every request here runs in
 * viewModelScope, so it is cancelled when the view model is cleared.
 */
class LocateWeatherVM(application: Application) : HomeFeedViewModel(application) {

    // onResult may fire once per stage that reports ERROR or SUCCESS, so a caller can get more
    // than one call per request, for example a cached result followed by a remote one.
    fun getWeather(city: String, onResult: (WeatherModel?) -> Unit) {
        // A null or empty key selects the hand-run pipeline below; any other key routes the
        // request through the cache-aware flow in the else branch.
        val cacheKey = com.ralnenor.module_main.net.cache.locateWeatherCacheKey(city)
        if (cacheKey.isNullOrEmpty()) {
            RequestAction<WeatherModel>().run {
                // Only stores the request lambda; it is invoked later inside the coroutine, so
                // nothing is sent until launch runs.
                api { ddCommonApiService().getNow(city) }
                viewModelScope.launch {
                    // Runs only if a cache loader was set on this RequestAction; its stored
                    // resultData is wrapped as a SUCCESS stage flagged as coming from cache.
                    mLoadCache?.invoke()?.let { cacheDataResult ->
                        Transformations.map(MutableLiveData(cacheDataResult.value!!.resultData)) {
                            success(it, true)
                        }.value?.with {
                            // Each stage is dispatched the same way: ERROR maps to null, SUCCESS
                            // to the stage's data, and other statuses are ignored.
                            when (requestStatus) {
                                RequestStatus.ERROR -> onResult(null)
                                RequestStatus.SUCCESS -> onResult(data)
                                else -> {
                                }
                            }
                            // Ends the whole coroutine, so when a cached stage is delivered no
                            // network request is made.
                            return@launch
                        }
                    }
                    // Marks the start of the remote request before the API call is made.
                    start<WeatherModel>().with {
                        when (requestStatus) {
                            RequestStatus.ERROR -> onResult(null)
                            RequestStatus.SUCCESS -> onResult(data)
                            else -> {
                            }
                        }
                    }
                    // Any throwable from the call, including network failures, is turned by
                    // ExceptionHandle into an error value and wrapped as an ApiResponse, so the
                    // branches below see failures as ApiErrorResponse rather than as exceptions.
                    val result = try {
                        ApiResponse.create(api?.invoke())
                    } catch (e: Throwable) {
                        ApiResponse.create(ExceptionHandle.handleException(e))
                    }
                    // Stays null for empty and error responses, so the final complete stage then
                    // carries null data.
                    var resultModel: AppResult<WeatherModel>? = null
                    // An empty response skips straight to the complete stage without a SUCCESS or
                    // ERROR stage of its own.
                    when (result) {
                        is ApiEmptyResponse -> {
                        }
                        is ApiSuccessResponse -> {
                            // The transformer turns the raw body into an AppResult; if no
                            // transformer is set, resultModel stays null and the code check below
                            // takes the error path.
                            resultModel = transformer?.invoke(result.body)
                            resultModel?.let {
                                // The result is saved on the IO dispatcher before any stage is
                                // reported, whatever its code, so the store is written before the
                                // callback sees the outcome.
                                mSaveCache?.let { saveAction ->
                                    withContext(Dispatchers.IO) {
                                        saveAction.invoke(it)
                                    }
                                }
                            }
                            // Only code 0 counts as success here; a null resultModel fails this
                            // check and falls into the error branch.
                            if (resultModel?.code == 0) {
                                // Plain let rather than ?.let, so success is built even when
                                // resultData is null, and the caller then gets onResult(null)
                                // under a SUCCESS status.
                                resultModel?.resultData.let { successResult ->
                                    success(successResult, false, resultModel?.msg)
                                }.with {
                                    when (requestStatus) {
                                        RequestStatus.ERROR -> onResult(null)
                                        RequestStatus.SUCCESS -> onResult(data)
                                        else -> {
                                        }
                                    }
                                }
                            } else {
                                // Checks use code but the generic error uses resultCode. For
                                // example, code -1 or 488888888 both yield AppException(-1,
                                // message), while code 5 with a null resultCode yields
                                // AppException(-100, message).
                                val handleResult =
                                    if (resultModel?.code == -1 || resultModel?.code == 488888888) {
                                        error<WeatherModel>(
                                            AppException(
                                                -1,
                                                resultModel?.resultMessage
                                            )
                                        )
                                    } else {
                                        error<WeatherModel>(
                                            AppException(
                                                resultModel?.resultCode ?: -100,
                                                resultModel?.resultMessage
                                            )
                                        )
                                    }
                                handleResult.with {
                                    when (requestStatus) {
                                        RequestStatus.ERROR -> onResult(null)
                                        RequestStatus.SUCCESS -> onResult(data)
                                        else -> {
                                        }
                                    }
                                }
                            }
                        }
                        is ApiErrorResponse -> {
                            // Logs the whole error response before reporting its exception as an
                            // ERROR stage.
                            L.e("出错数据", result.toString())
                            error<WeatherModel>(result.exception).with {
                                when (requestStatus) {
                                    RequestStatus.ERROR -> onResult(null)
                                    RequestStatus.SUCCESS -> onResult(data)
                                    else -> {
                                    }
                                }
                            }
                        }
                    }
                    // Always sent last on the hand-run path, unless the cached branch returned
                    // early, with whatever data the transformer produced or null.
                    complete(resultModel?.resultData).with {
                        when (requestStatus) {
                            RequestStatus.ERROR -> onResult(null)
                            RequestStatus.SUCCESS -> onResult(data)
                            else -> {
                            }
                        }
                    }
                }
            }
        } else {
            // Cache-key path: the cache library handles storage, so this path does not use the
            // load, save or transformer hooks.
            RequestAction<WeatherModel>().run {
                api { ddCommonApiService().getNow(city) }
                // Nothing happens, not even the start stage, if no API lambda was registered.
                api?.let {
                    start<WeatherModel>().with {
                        when (requestStatus) {
                            RequestStatus.ERROR -> onResult(null)
                            RequestStatus.SUCCESS -> onResult(data)
                            else -> {
                            }
                        }
                    }
                    // Results arrive only through collect or catch; no complete stage is sent on
                    // this path.
                    viewModelScope.launch {
                        // The flow emits one value by calling the registered API lambda (the it
                        // from api?.let) when the chain is collected.
                        RequestApi<AppResult<WeatherModel>>(flow { emit(it()) })
                            .cacheStrategy(CacheStrategy.FIRST_REMOTE)
                            .cacheKey(cacheKey)
                            .cacheable(object : org.jaaksi.rxcache.ICacheable<AppResult<WeatherModel>> {
                                // Only results with isResultSuccess are written under cacheKey, so
                                // failed responses never overwrite a good cached entry.
                                override fun cacheable(data: AppResult<WeatherModel>): Boolean {
                                    return data.isResultSuccess
                                }
                            })
                            .buildCacheWithCacheResult(object : org.jaaksi.rxcache.type.CacheType<AppResult<WeatherModel>>() {})
                            .flowOn(Dispatchers.IO)
                            .catch {
                                // NoCacheException is dropped without reporting, so when that is
                                // the error the caller receives no ERROR stage. Every other
                                // throwable is reported as AppException with code 0.
                                if (it !is org.jaaksi.rxcache.exception.NoCacheException) {
                                    it.printStackTrace()
                                    error<WeatherModel>(AppException(0, it.message)).with {
                                        when (requestStatus) {
                                            RequestStatus.ERROR -> onResult(null)
                                            RequestStatus.SUCCESS -> onResult(data)
                                            else -> {
                                            }
                                        }
                                    }
                                }
                            }
                            .collect {
                                // Each emission wraps the AppResult. isFromCache tells whether it
                                // came from the remote call or from the stored entry, and it is
                                // passed on with the success stage.
                                val successBody = it.data
                                if (successBody?.isResultSuccess == true) {
                                    success(successBody.resultData, it.isFromCache).with {
                                        when (requestStatus) {
                                            RequestStatus.ERROR -> onResult(null)
                                            RequestStatus.SUCCESS -> onResult(data)
                                            else -> {
                                            }
                                        }
                                    }
                                } else {
                                    // Unsuccessful results use resultCode when present, or -100
                                    // when it is null.
                                    logError("simpleCacheRequest error code:${successBody?.resultCode ?: -100}, msg:${successBody?.resultMessage}")
                                    error<WeatherModel>(
                                        AppException(
                                            successBody?.resultCode ?: -100,
                                            successBody?.resultMessage
                                        )
                                    ).with {
                                        when (requestStatus) {
                                            RequestStatus.ERROR -> onResult(null)
                                            RequestStatus.SUCCESS -> onResult(data)
                                            else -> {
                                            }
                                        }
                                    }
                                }
                            }
                    }
                }
            }
        }
    }

    /**绑定城市渠道*/
    fun saveCityChannelInfo(cityChannelId: String, onResult: (Any?) -> Unit) {
        // Has the same hand-run stages as the no-key weather path, typed as Any, with no cache-key
        // branch.
        com.ralnenor.lib_network.request.RequestAction<Any>().run {
            api { apiService().saveCityChannelInfo(cityChannelId) }
            viewModelScope.launch {
                // As in getWeather, cached data is only delivered when a loader was set, and
                // delivering it ends the coroutine before any network request.
                mLoadCache?.invoke()?.let { cacheDataResult ->
                    Transformations.map(MutableLiveData(cacheDataResult.value!!.resultData)) {
                        success(
                            it,
                            true
                        )
                    }.value?.with {
                        when (requestStatus) {
                            RequestStatus.ERROR -> {
                                onResult(null)
                            }
                            RequestStatus.SUCCESS -> {
                                onResult(data)
                            }
                            else -> {
                            }
                        }
                        return@launch
                    }
                }
                start<Any>().with {
                    when (requestStatus) {
                        com.ralnenor.lib_network.request.RequestStatus.ERROR -> {
                            onResult(null)
                        }
                        com.ralnenor.lib_network.request.RequestStatus.SUCCESS -> {
                            onResult(data)
                        }
                        else -> {
                        }
                    }
                }
                // Throwables from the save call are turned into an error response instead of
                // propagating out of the coroutine.
                val result = try {
                    ApiResponse.create(api?.invoke())
                } catch (e: Throwable) {
                    ApiResponse.create(ExceptionHandle.handleException(e))
                }
                var resultModel: AppResult<Any>? = null
                when (result) {
                    is com.ralnenor.lib_network.request.ApiEmptyResponse -> {
                    }
                    is com.ralnenor.lib_network.request.ApiSuccessResponse -> {
                        // Results are saved on IO whenever a saver is set, before success or
                        // failure is reported.
                        resultModel = transformer?.invoke(result.body)
                        resultModel?.let {
                            mSaveCache?.let { saveAction ->
                                withContext(Dispatchers.IO) {
                                    saveAction.invoke(it)
                                }
                            }
                        }
                        if (resultModel?.code == 0) {
                            // Uses ?. rather than let, but still builds the success stage with
                            // null data if resultData is null.
                            success(resultModel?.resultData, false, resultModel?.msg).with {
                                when (requestStatus) {
                                    RequestStatus.ERROR -> {
                                        onResult(null)
                                    }
                                    RequestStatus.SUCCESS -> {
                                        onResult(data)
                                    }
                                    else -> {
                                    }
                                }
                            }
                        } else {
                            // Uses the same code mapping as getWeather: -1 and 488888888 give -1,
                            // and other codes give resultCode or -100.
                            val handleResult =
                                if (resultModel?.code == -1 || resultModel?.code == 488888888) {
                                    error<Any>(
                                        com.ralnenor.lib_network.request.AppException(
                                            -1,
                                            resultModel?.resultMessage
                                        )
                                    )
                                } else {
                                    error<Any>(
                                        com.ralnenor.lib_network.request.AppException(
                                            resultModel?.resultCode ?: -100,
                                            resultModel?.resultMessage
                                        )
                                    )
                                }
                            handleResult.with {
                                when (requestStatus) {
                                    RequestStatus.ERROR -> {
                                        onResult(null)
                                    }
                                    RequestStatus.SUCCESS -> {
                                        onResult(data)
                                    }
                                    else -> {
                                    }
                                }
                            }
                        }
                    }
                    is com.ralnenor.lib_network.request.ApiErrorResponse -> {
                        L.e("出错数据", result.toString())
                        error<Any>(result.exception).with {
                            when (requestStatus) {
                                RequestStatus.ERROR -> {
                                    onResult(null)
                                }
                                RequestStatus.SUCCESS -> {
                                    onResult(data)
                                }
                                else -> {
                                }
                            }
                        }
                    }
                }
                // The final stage carries the transformed data, or null after an empty or error
                // response.
                complete(resultModel?.resultData).with {
                    when (requestStatus) {
                        RequestStatus.ERROR -> {
                            onResult(null)
                        }
                        RequestStatus.SUCCESS -> {
                            onResult(data)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    // Returns false so that this view model never asks its base class to show an empty state.
    override fun canShowEmpty(): Boolean {
        return false
    }
}
