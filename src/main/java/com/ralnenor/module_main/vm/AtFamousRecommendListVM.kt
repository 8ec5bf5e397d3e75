/*
 * Fetches three kinds of server data: a paged account list fed to the list base class, an option
 * list for a series, and share data for a series. Each method builds a RequestAction holding only
 * an API call and then runs the same sequence in viewModelScope. It tries the action's cache
 * loader, emits a start state, calls the API, maps the body through the action's transformer,
 * saves it, reports success or error, and finally emits a complete state. A local handleResult
 * lambda routes those states to the base class for load and to caller-supplied callbacks for the
 * other two methods.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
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
import com.ralnenor.module_main.model.AllSeriesShareModel
import com.ralnenor.module_main.model.AtOptionModel
import com.ralnenor.module_main.model.FamousPeopleModel
import com.ralnenor.module_main.net.atMessageApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * Each method launches its own coroutine, so overlapping calls run at the same time and their
 * callbacks fire in whichever order the requests finish. All of them stop when viewModelScope is
 * cancelled.
 */
class AtFamousRecommendListVM (application: Application) : BaseListViewModel<FamousPeopleModel>(application){

    /**
     * Expects at least two params. The api block only runs at the invoke inside the try below, so
     * the params, pageNumber and pageSize are read then, not at call time. A missing param throws
     * there and is turned into an error. A null param is sent as the text "null".
     */
    override fun load(vararg params: Any?) {
        val action = RequestAction<AppListResult<FamousPeopleModel>>().apply {
            api {
                atMessageApiService().getDdAccountList(params[0].toString(), pageNumber, pageSize, params[1].toString())
            }
        }
        viewModelScope.launch {
            // START and COMPLETE are ignored here. On success only returnData is passed on, and it
            // is null when the result carries no data.
            val handleResult: (ResultData<AppListResult<FamousPeopleModel>>) -> Unit = { resultData ->
                when (resultData.requestStatus) {
                    RequestStatus.SUCCESS -> onLoadListSuccess(resultData.data?.returnData)
                    RequestStatus.ERROR -> onLoadError(resultData.error?.errCode, resultData.error?.errorMsg)
                    else -> {}
                }
            }

            // A cached value, if present, is delivered instead of a request
            action.mLoadCache?.invoke()?.let { cache ->
                val cachedData = Transformations.map(MutableLiveData(cache.value!!.resultData)) {
                    ResultData.success(it, true)
                }
                if (cachedData.value != null) {
                    handleResult(cachedData.value!!)
                    return@launch
                }
            }
            // Start is emitted before the request even though this handler ignores it.
            handleResult(ResultData.start())
            // Any Throwable from the api block is caught, passed through ExceptionHandle and
            // wrapped, so a failure arrives as a response value rather than escaping the
            // coroutine.
            val response = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            // Stays null unless a success body is transformed, so the complete state below then
            // carries null data.
            var result: AppResult<AppListResult<FamousPeopleModel>>? = null
            when (response) {
                is ApiEmptyResponse -> {}
                is ApiSuccessResponse -> {
                    // With no transformer set, appResult is null and the request ends in the
                    // fallback error with code -100.
                    val appResult = action.transformer?.invoke(response.body)
                    result = appResult
                    // The cache is written whatever code the result has. The write runs on IO and
                    // finishes before handleResult is called, and the coroutine then resumes on
                    // viewModelScope's dispatcher.
                    if (appResult != null) {
                        action.mSaveCache?.let { saveCache ->
                            withContext(Dispatchers.IO) { saveCache(appResult) }
                        }
                    }
                    // Code 0 gives success, marked false where the cache path passes true. Codes
                    // -1 and 488888888 both become an error with code -1. Any other code uses
                    // resultCode, or -100 when appResult is null. The test reads code while the
                    // fallback reads resultCode.
                    handleResult(
                        when {
                            appResult != null && appResult.code == 0 ->
                                ResultData.success(appResult.resultData, false, appResult.msg)
                            appResult?.code == -1 || appResult?.code == 488888888 ->
                                ResultData.error(AppException(-1, appResult?.resultMessage))
                            else ->
                                ResultData.error(AppException(appResult?.resultCode ?: -100, appResult?.resultMessage))
                        }
                    )
                }
                is ApiErrorResponse -> {
                    // The failed response is logged and its exception is passed on unchanged.
                    L.e("出错数据", response.toString())
                    handleResult(ResultData.error(response.exception))
                }
            }
            // Sent after every non-cached path. After an empty response the handler sees only
            // start and complete, so neither onLoadListSuccess nor onLoadError is called.
            handleResult(ResultData.complete(result?.resultData))
        }
    }

    /**
     * Requests options for seriesId with the fixed type "DDACCOUNT". onSuccess may receive a null
     * list, and onFail gets "" when the error has no message.
     */
    fun loadSelectInfo(seriesId : String, onSuccess: (List<AtOptionModel>?) -> Unit, onFail: (String) -> Unit){
        val action = RequestAction<List<AtOptionModel>>().apply {
            api {
                atMessageApiService().getOptionList(seriesId,"DDACCOUNT")
            }
        }
        viewModelScope.launch {
            // All four statuses are listed, and only SUCCESS and ERROR reach the callbacks.
            val handleResult: (ResultData<List<AtOptionModel>>) -> Unit = { resultData ->
                when (resultData.requestStatus) {
                    RequestStatus.SUCCESS -> onSuccess(resultData.data)
                    RequestStatus.ERROR -> onFail(resultData.error?.errorMsg ?: "")
                    RequestStatus.START -> {}
                    RequestStatus.COMPLETE -> {}
                }
            }

            // A cached value, if present, is delivered instead of a request
            action.mLoadCache?.invoke()?.let { cache ->
                val cachedData = Transformations.map(MutableLiveData(cache.value!!.resultData)) {
                    ResultData.success(it, true)
                }
                if (cachedData.value != null) {
                    handleResult(cachedData.value!!)
                    return@launch
                }
            }
            handleResult(ResultData.start())
            val response = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            var result: AppResult<List<AtOptionModel>>? = null
            when (response) {
                is ApiEmptyResponse -> {}
                is ApiSuccessResponse -> {
                    // Same mapping as in load: no transformer leads to the -100 error, and the
                    // cache is saved before delivery regardless of code.
                    val appResult = action.transformer?.invoke(response.body)
                    result = appResult
                    if (appResult != null) {
                        action.mSaveCache?.let { saveCache ->
                            withContext(Dispatchers.IO) { saveCache(appResult) }
                        }
                    }
                    // Same branch rules as in load, with code 0 as the only success.
                    handleResult(
                        when {
                            appResult != null && appResult.code == 0 ->
                                ResultData.success(appResult.resultData, false, appResult.msg)
                            appResult?.code == -1 || appResult?.code == 488888888 ->
                                ResultData.error(AppException(-1, appResult?.resultMessage))
                            else ->
                                ResultData.error(AppException(appResult?.resultCode ?: -100, appResult?.resultMessage))
                        }
                    )
                }
                is ApiErrorResponse -> {
                    // Logged, then delivered to onFail through the exception's errorMsg.
                    L.e("出错数据", response.toString())
                    handleResult(ResultData.error(response.exception))
                }
            }
            // COMPLETE is ignored, so an empty response calls neither onSuccess nor onFail.
            handleResult(ResultData.complete(result?.resultData))
        }
    }

    /**
     * Only a success reaches the callback, possibly with null data. Errors, empty responses and
     * the complete state are dropped, so on failure success is simply never called.
     */
    fun loadShareData(seriesId: String, success : (AllSeriesShareModel?) -> Unit){
        val action = RequestAction<AllSeriesShareModel>().apply {
            api {
                atMessageApiService().getUserRecommendShare(seriesId)
            }
        }
        viewModelScope.launch {
            val handleResult: (ResultData<AllSeriesShareModel>) -> Unit = { resultData ->
                when (resultData.requestStatus) {
                    RequestStatus.SUCCESS -> success(resultData.data)
                    else -> {}
                }
            }

            // A cached value, if present, is delivered instead of a request
            action.mLoadCache?.invoke()?.let { cache ->
                val cachedData = Transformations.map(MutableLiveData(cache.value!!.resultData)) {
                    ResultData.success(it, true)
                }
                if (cachedData.value != null) {
                    handleResult(cachedData.value!!)
                    return@launch
                }
            }
            handleResult(ResultData.start())
            val response = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            var result: AppResult<AllSeriesShareModel>? = null
            when (response) {
                is ApiEmptyResponse -> {}
                is ApiSuccessResponse -> {
                    // A null transformer result falls to the -100 error branch, which this handler
                    // drops.
                    val appResult = action.transformer?.invoke(response.body)
                    result = appResult
                    if (appResult != null) {
                        action.mSaveCache?.let { saveCache ->
                            withContext(Dispatchers.IO) { saveCache(appResult) }
                        }
                    }
                    handleResult(
                        when {
                            // Any code other than 0 produces an error that this handler ignores.
                            appResult != null && appResult.code == 0 ->
                                ResultData.success(appResult.resultData, false, appResult.msg)
                            appResult?.code == -1 || appResult?.code == 488888888 ->
                                ResultData.error(AppException(-1, appResult?.resultMessage))
                            else ->
                                ResultData.error(AppException(appResult?.resultCode ?: -100, appResult?.resultMessage))
                        }
                    )
                }
                is ApiErrorResponse -> {
                    // The logged failure is the only trace of an error on this path.
                    L.e("出错数据", response.toString())
                    handleResult(ResultData.error(response.exception))
                }
            }
            // Ignored by this handler.
            handleResult(ResultData.complete(result?.resultData))
        }
    }
}
