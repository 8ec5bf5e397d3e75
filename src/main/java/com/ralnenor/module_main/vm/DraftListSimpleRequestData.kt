/*
 * Runs one list request for DraftListViewModel and reports the outcome through onLoadListSuccess
 * or onLoadError. A cached value, when present, is reported and ends the call. Otherwise a start
 * status, the network result and a complete status are produced in that order. Each status goes
 * through the same when block. Its SUCCESS branch tags every HomeNewsBean with an image type
 * before passing the list on, and its START and COMPLETE branches do nothing.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.MutableLiveData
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
import com.ralnenor.module_main.model.HomeNewsBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

suspend fun DraftListViewModel.simpleRequestData(action: RequestAction<Any?>){
    //先执行缓存方法
    if(action.mLoadCache != null){
        // The cache loader is called once; a null loader result skips to the network path the same
        // way a missing value does.
        val cache = action.mLoadCache?.invoke()
        // A cache LiveData with no value yet falls through to the network call.
        if(cache?.value != null){
            // The non-null check above is what makes this !! hold.
            val resultData = cache.value!!.resultData
            val resultCache = MutableLiveData(resultData)
            // The cached payload is mapped at once (a Transformations.map result holds no value
            // until it is observed); a null payload falls through to the network call.
            val transCacheResult = MutableLiveData(resultCache.value?.let { ResultData.success(it, true) })
            if(transCacheResult.value != null){
                val result = transCacheResult.value
                when(result!!.requestStatus){
                    RequestStatus.START-> {
                    }
                    RequestStatus.SUCCESS-> {
                        // The payload must be a MutableList<HomeNewsBean> or null. A null or empty
                        // list skips the tagging loop but is still passed to onLoadListSuccess.
                        val list = result.data as MutableList<HomeNewsBean>?
                        if (!list.isNullOrEmpty()){
                            for (item in list){
                                // The beans are changed in place, so whoever holds the list sees
                                // the new app_news_type values.
                                item.app_news_type = getModelImageType(item.n_type, item.n_cover_show_type.toString())
                            }
                        }
                        onLoadListSuccess(list)
                    }
                    RequestStatus.ERROR-> {
                        val appException = result.error
                        onLoadError(appException?.errCode, appException?.errorMsg)
                    }
                    RequestStatus.COMPLETE-> {
                    }
                }
                // a cached result ends the request here
                return
            }
        }
    }
    //同时执行开始方法
    var result: ResultData<*>? = ResultData.start<Any>()
    // Unless start() yields another status, this dispatch reaches the empty START branch and
    // nothing is reported before the call.
    when(result!!.requestStatus){
        RequestStatus.START->{
        }
        RequestStatus.SUCCESS->{
            val list = result.data as MutableList<HomeNewsBean>?
            if (!list.isNullOrEmpty()){
                for (item in list){
                    item.app_news_type = getModelImageType(item.n_type, item.n_cover_show_type.toString())
                }
            }
            onLoadListSuccess(list)
        }
        RequestStatus.ERROR->{
            val appException = result.error
            onLoadError(appException?.errCode, appException?.errorMsg)
        }
        RequestStatus.COMPLETE->{
        }
    }

    // Any Throwable from the api call is converted by ExceptionHandle and wrapped by
    // ApiResponse.create, so failures reach the response branches below instead of escaping this
    // function.
    var apiResponse: ApiResponse<*>? = try {
        val response = action.api?.invoke()
        ApiResponse.create(response)
    } catch (e: Throwable) {
        ApiResponse.create<Any?>(ExceptionHandle.handleException(e))
    }
    // Only the success branch sets this, so error and empty responses complete with null.
    var completeData: Any? = null
    if (apiResponse is ApiSuccessResponse<*>) {
        val appResult = apiResponse.body as AppResult<Any>
        // With no transformer, transAppResult is null, its code is null and the else branch runs,
        // giving AppException(-100, null).
        val transAppResult = action.transformer?.invoke(appResult)
        // The cache is written only when both a transformed result and a saver exist. The write
        // runs on Dispatchers.IO and is awaited before anything is reported.
        if (transAppResult != null && action.mSaveCache != null) {
            withContext(Dispatchers.IO) { action.mSaveCache?.invoke(transAppResult) }
        }
        completeData = transAppResult?.resultData
        // Code 0 becomes a non-cache success carrying msg. Codes -1 and 488888888 both report
        // errCode -1. Any other code, such as 3, reports resultCode, or -100 when that is null.
        when(transAppResult?.code){
            0->result = ResultData.success(transAppResult?.resultData, false, transAppResult?.msg)
            -1,488888888-> result = ResultData.error<Any>(AppException(-1, transAppResult?.resultMessage))
            else-> result = ResultData.error<Any?>(AppException(transAppResult?.resultCode ?: -100, transAppResult?.resultMessage))
        }
        when(result!!.requestStatus){
            RequestStatus.START->{
            }
            RequestStatus.SUCCESS->{
                val list = result!!.data as MutableList<HomeNewsBean>?
                if (!list.isNullOrEmpty()){
                    for (item in list){
                        item.app_news_type = getModelImageType(item.n_type, item.n_cover_show_type.toString())
                    }
                }
                onLoadListSuccess(list)
            }
            RequestStatus.ERROR->{
                val appException = result!!.error
                onLoadError(appException?.errCode, appException?.errorMsg)
            }
            RequestStatus.COMPLETE->{
            }
        }
    } else if (apiResponse is ApiErrorResponse<*>) {
        L.e("出错数据", apiResponse.toString())
        // The exception carried by the error response is passed on unchanged as the reported
        // error.
        result = ResultData.error<ApiErrorResponse<*>>(apiResponse.exception)
        when(result!!.requestStatus){
            RequestStatus.START->{
            }
            RequestStatus.SUCCESS->{
                val list = result!!.data as MutableList<HomeNewsBean>?
                if (!list.isNullOrEmpty()){
                    for (item in list){
                        item.app_news_type = getModelImageType(item.n_type, item.n_cover_show_type.toString())
                    }
                }
                onLoadListSuccess(list)
            }
            RequestStatus.ERROR->{
                val appException = result!!.error
                onLoadError(appException?.errCode, appException?.errorMsg)
            }
            RequestStatus.COMPLETE->{
            }
        }
    } else if (apiResponse is ApiEmptyResponse<*>) {
    }
    // The complete status carries the transformed payload or null. Unless complete() yields
    // another status, it lands in the empty COMPLETE branch.
    result = ResultData.complete(completeData)
    when(result!!.requestStatus){
        RequestStatus.START->{
        }
        RequestStatus.SUCCESS->{
            val list = result!!.data as MutableList<HomeNewsBean>?
            if (!list.isNullOrEmpty()){
                for (item in list){
                    item.app_news_type = getModelImageType(item.n_type, item.n_cover_show_type.toString())
                }
            }
            onLoadListSuccess(list)
        }
        RequestStatus.ERROR->{
            val appException = result!!.error
            onLoadError(appException?.errCode, appException?.errorMsg)
        }
        RequestStatus.COMPLETE->{
        }
    }
}
