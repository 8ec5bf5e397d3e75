/*
 * Loads one page of the activity list (statuses "11,12", scope "all") for a column classify value
 * and hands it to the list base class. load builds a RequestAction whose api lambda reads the
 * inherited pageNumber and pageSize, then runs one coroutine: a cache check, a network call,
 * mapping of the response code to a ResultData, and a final complete stage. Every stage goes
 * through the same status switch, so SUCCESS reaches handleData, ERROR reaches onLoadError, and
 * other statuses are ignored.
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
import com.ralnenor.module_main.model.ActivitySquareModel
import com.ralnenor.module_main.net.activityApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

class ActivitySquareOngoingItemVM(application: Application) :
    BaseListViewModel<ActivitySquareModel>(application) {
    /**
     * params[0] must be present and non-null, or the !! throws before any request is sent; any
     * further params are ignored.
     */
    override fun load(vararg params: Any?) {

        val requestAction = RequestAction<AppListResult<ActivitySquareModel>>().apply {
            api {
                activityApiService().getActivityList(mutableMapOf(
                    "page" to pageNumber,
                    "size" to pageSize,
                    "status" to "11,12",
                    "scope" to "all",
                    "columnClassify" to params[0]!!
                ))
            }
        }
        // Every stage below runs inside this viewModelScope coroutine, so the sequence is
        // cancelled with the ViewModel.
        viewModelScope.launch {
            // A cached result, when present, is delivered instead of a network request
            requestAction.mLoadCache?.invoke()?.let { cache ->
                val cacheData = Transformations.map(MutableLiveData(cache.value!!.resultData)) {
                    ResultData.success(it, true)
                }
                if (cacheData.value != null) {
                    val cacheResult = cacheData.value!!
                    when (cacheResult.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            handleData(cacheResult.data?.returnData)
                        }
                        RequestStatus.ERROR -> {
                            onLoadError(cacheResult.error?.errCode, cacheResult.error?.errorMsg)
                        }
                        else -> {}
                    }
                    // Returning here skips the network request and the complete stage for the
                    // cached path.
                    return@launch
                }
            }

            // The start stage uses the same dispatch as the later stages, so any SUCCESS or ERROR
            // status it carries is reported before the request is made.
            var finalResult = ResultData.start<AppListResult<ActivitySquareModel>>()

            when (finalResult.requestStatus) {
                RequestStatus.SUCCESS -> {
                    handleData(finalResult.data?.returnData)
                }
                RequestStatus.ERROR -> {
                    onLoadError(finalResult.error?.errCode, finalResult.error?.errorMsg)
                }
                else -> {}
            }

            // Any Throwable from the api lambda is passed through ExceptionHandle and wrapped by
            // ApiResponse.create, so a failed call is handled as a response instead of escaping
            // the coroutine.
            val response = try {
                ApiResponse.create(requestAction.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }


            // data holds the transformed body only for a success response; it is null for empty
            // and error responses.
            val data = when (response) {
                is ApiEmptyResponse -> null
                is ApiSuccessResponse -> {

                    // If the transformer is unset or returns null, nothing is cached and data
                    // stays null. Otherwise the save runs on Dispatchers.IO and finishes before
                    // the code below continues.
                    requestAction.transformer?.invoke(response.body)?.also {
                        requestAction.mSaveCache?.let { saveCache ->
                            withContext(Dispatchers.IO) {
                                saveCache.invoke(it)
                            }
                        }
                    }

                }
                is ApiErrorResponse -> {
                    L.e("出错数据", "$response")
                    // The error is dispatched right away; returning null keeps the success mapping
                    // below from running.
                    finalResult =
                        ResultData.error(response.exception)
                    when (finalResult.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            handleData(finalResult.data?.returnData)
                        }
                        RequestStatus.ERROR -> {
                            onLoadError(finalResult.error?.errCode, finalResult.error?.errorMsg)
                        }
                        else -> {}
                    }
                    null
                }
            }

            if (response is ApiSuccessResponse) {
                // Code 0 gives success. Codes -1 and 488888888 both give errCode -1. Any other
                // code uses resultCode, with -100 as the fallback. For example, a null data (no
                // transformer output) falls into else and reports -100.
                finalResult = when (data?.code) {
                    0 -> ResultData.success(data!!.resultData, false, data.msg)
                    -1, 488888888 -> ResultData.error(
                        AppException(
                            -1,
                            data?.resultMessage
                        )
                    )
                    else -> ResultData.error(
                        AppException(
                            data?.resultCode ?: -100,
                            data?.resultMessage
                        )
                    )
                }
                when (finalResult.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        handleData(finalResult.data?.returnData)
                    }
                    RequestStatus.ERROR -> {
                        onLoadError(finalResult.error?.errCode, finalResult.error?.errorMsg)
                    }
                    else -> {}
                }


            }

            // The complete stage runs after the success, empty and error paths alike. On empty or
            // error paths data is null, so null resultData is passed.
            finalResult = ResultData.complete(data?.resultData)
            when (finalResult.requestStatus) {
                RequestStatus.SUCCESS -> {
                    handleData(finalResult.data?.returnData)
                }
                RequestStatus.ERROR -> {
                    onLoadError(finalResult.error?.errCode, finalResult.error?.errorMsg)
                }
                else -> {}
            }


        }
    }
    /**
     * A null list becomes a new empty list, so onLoadListSuccess always receives a non-null list;
     * for example, a success with null returnData shows an empty page.
     */
    fun handleData(list:MutableList<ActivitySquareModel>?){
        if (list==null){
            onLoadListSuccess(mutableListOf())
        }else{
            onLoadListSuccess(list)
        }
    }
}
