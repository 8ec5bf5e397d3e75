/*
 * Requests advert data from a RequestAction and stores any result with SUCCESS status through
 * saveAd under type 2. The flow is cache first, then the start stage, and then the api call with
 * thrown errors caught. Next come the transformer and a suspending IO cache save, then the code
 * check, and finally the complete stage. Each stage builds a ResultData and passes it to the same
 * also block, which calls saveAd only when the status is SUCCESS, so the stage order decides how
 * many times saveAd may run in one call.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.LiveData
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
import com.ralnenor.module_main.manager.saveAd
import com.ralnenor.module_main.model.AdvertModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L

/**
 * 请求广告数据，成功时按类型2保存
 */
suspend fun simpleRequestMainAd(requestAction: RequestAction<Any?>) {
    //优先读取缓存数据
    val loadLiveData = requestAction.mLoadCache?.invoke() as LiveData<*>?
    if (loadLiveData != null) {
        // A non-null cache LiveData must already hold a value, because the force unwrap throws on
        // an empty one, and the value must be an AppResult or the cast fails.
        val resultData = (loadLiveData.value!! as AppResult<*>).resultData
        // The map is only read synchronously through value below, so the cached result is tagged
        // as a successful cache hit, with true marking it as coming from the cache.
        val cacheLiveData = Transformations.map(MutableLiveData(resultData)) {
            //缓存的数据为成功
            ResultData.success(it, true)
        }
        // The mapped value is read without an observer; when it is null, the cache is treated as
        // missing and the network path runs.
        if (cacheLiveData.value != null) {
            // Cached data goes through the same SUCCESS check and saveAd(2, ...) as network data,
            // so a cached advert with SUCCESS status is saved again on every hit.
            cacheLiveData.value!!.also { data ->
                if (data.requestStatus == RequestStatus.SUCCESS) {
                    // data.data is cast to AdvertModel?: a payload of another type makes the cast
                    // throw, and a null payload is passed as null.
                    saveAd(2, data.data as AdvertModel?)
                }
            }
            // A usable cache entry ends the call here, so the network request and the start and
            // complete steps are all skipped.
            return
        }
    }
    //开始请求
    ResultData.start<Any>().also { data ->
        if (data.requestStatus == RequestStatus.SUCCESS) {
            // The start stage uses the same SUCCESS check as every later stage; what it saves
            // depends on the status and data that start gives.
            saveAd(2, data.data as AdvertModel?)
        }
    }

    //请求网络
    val apiResponse = try {
        // A null api yields create(null), and any throw is turned into an exception response, so
        // the when below always gets a response.
        ApiResponse.create(requestAction.api?.invoke())
    } catch (throwable: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(throwable))
    }
    // Declared before the when so that the complete stage after it can reach the transformed
    // result.
    var appResult: AppResult<*>? = null
    // The when covers all three response kinds; an empty response does nothing here, and only the
    // complete stage follows.
    when (apiResponse) {
        is ApiSuccessResponse -> { /** 数据请求成功，结果为success */
            //请求成功,转换结果
            appResult = requestAction.transformer?.invoke(apiResponse.body) as AppResult<*>?
            //如果进行保存
            if (appResult != null) {
                // The cache is written before code 0 is checked, so error-coded results are stored
                // too.
                requestAction.mSaveCache?.apply {
                    //保存请求结果成功
                    withContext(Dispatchers.IO) {
                        // Inside apply, invoke calls the mSaveCache lambda itself with the
                        // transformed result.
                        invoke(appResult)
                    }
                }
            }
            // ResultData.run lets success and error be called without the class prefix, and the
            // value of the when is the ResultData passed to the save check.
            ResultData.run {
                when (appResult?.code) {
                    // Only code 0 counts as success, and the codes -1 and 488888888 both map to
                    // error code -1.
                    0 -> success(appResult.resultData, false, appResult.msg)
                    -1, 488888888 -> error(appException = AppException(-1, appResult?.resultMessage))
                    else -> error(appException = AppException(appResult?.resultCode
                        ?: -100, appResult?.resultMessage))
                }
            }.also { data ->
                if (data.requestStatus == RequestStatus.SUCCESS) {
                    // Error-coded results such as -1 or 488888888 are built by error, so only a
                    // result from the code-0 branch can reach saveAd here.
                    saveAd(2, data.data as AdvertModel?)
                }
            }
        }
        is ApiErrorResponse -> { /** 数据请求失败，结果为error */
            L.e("出错数据", apiResponse.toString())
            // An error result never has SUCCESS status, so this save step does not run for it.
            ResultData.error<Any>(appException = apiResponse.exception).also { data ->
                if (data.requestStatus == RequestStatus.SUCCESS) {
                    saveAd(2, data.data as AdvertModel?)
                }
            }
        }
        is ApiEmptyResponse -> {}
    }
    //请求流程完成
    ResultData.complete<Any>(appResult?.resultData).also { data ->
        if (data.requestStatus == RequestStatus.SUCCESS) {
            // Complete runs after every non-cache path, including an empty response, and gets null
            // data when no result was transformed.
            saveAd(2, data.data as AdvertModel?)
        }
    }
}
