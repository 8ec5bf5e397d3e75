/*
 * Loads one page of the activity list and passes the rows or the error to the list callbacks of
 * BaseListViewModel. A RequestAction holds the API call, plus any optional cache loader, cache
 * saver and transformer. load() first tries the cache and returns early on a usable cached value.
 * Otherwise it runs the network call and turns the outcome into ResultData objects. Each of these
 * goes through the same status switch, where SUCCESS goes to handleData and ERROR goes to
 * onLoadError. handleData always gives onLoadListSuccess a non-null list.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.ApiEmptyResponse
import com.ralnenor.lib_network.request.ApiErrorResponse
import com.ralnenor.lib_network.request.ApiSuccessResponse
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.ExceptionHandle
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.lib_network.request.ApiResponse
import com.ralnenor.module_main.model.ActivitySquareModel
import com.ralnenor.module_main.net.activityApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

class ActivitySquareEndVM(application: Application) :
    BaseListViewModel<ActivitySquareModel>(application) {
    override fun load(vararg params: Any?) {

        // The request body takes page and size from the list base class's paging state, so each
        // call to load() asks for the current page.
        val requestAction = RequestAction<AppListResult<ActivitySquareModel>>()
        requestAction.apply {
            api {
                activityApiService().getActivityList(mutableMapOf("page" to pageNumber, "size" to pageSize, "status" to 13, "scope" to "all"))
            }
        }

        viewModelScope.launch {
            // The cache step runs only when mLoadCache is set; the holder it returns must have a
            // value, since the !! throws otherwise.
            requestAction.mLoadCache?.invoke()?.apply {
                // Cached data is wrapped as a success result with the second flag true, which the
                // network path sets false, to mark its source.
                Transformations.map(MutableLiveData(this.value!!.resultData)) { ResultData.success(it, true) }.apply {
                    if (value != null) {
                        value!!.apply {
                            when (requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    handleData(data?.returnData)
                                }
                                RequestStatus.ERROR -> {
                                    onLoadError(error?.errCode, error?.errorMsg)
                                }
                                else -> {}
                            }
                        }
                        // A non-null cached result ends the coroutine here, so no network request
                        // or completion dispatch follows.
                        return@launch
                    }
                }
            }

            // The start result is sent through the same switch; only a SUCCESS or ERROR status
            // leads to a callback.
            ResultData.start<AppListResult<ActivitySquareModel>>().apply {
                when (requestStatus) {
                    RequestStatus.SUCCESS -> {
                        handleData(data?.returnData)
                    }
                    RequestStatus.ERROR -> {
                        onLoadError(error?.errCode, error?.errorMsg)
                    }
                    else -> {}
                }
            }


            val mResponse =
                try {
                    // Any throwable from the API call is turned into a response by
                    // ExceptionHandle, so the when below sees an error response instead of an
                    // exception.
                    ApiResponse.create(requestAction.api?.invoke())
                } catch (e: Throwable) {
                    ApiResponse.create(ExceptionHandle.handleException(e))
                }

            val mResultData =
                when (mResponse) {
                    is ApiSuccessResponse -> {
                        // A non-null transformed result is saved through mSaveCache on the IO
                        // dispatcher before its code is checked. mResultData therefore holds the
                        // transformed result, not the ResultData built in also.
                        requestAction.transformer?.invoke(mResponse.body)?.apply {
                            requestAction.mSaveCache?.let {
                                withContext(Dispatchers.IO) {
                                    it(this@apply)
                                }
                            }
                        }.also { result ->
                            when (result?.code) {
                                // When there is no transformer, result is null and falls to the
                                // else branch below, giving error code -100 with a null message.
                                0 -> ResultData.success(result!!.resultData, false, result.msg)
                                // both codes are reported as error -1
                                -1, 488888888 -> ResultData.error<AppListResult<ActivitySquareModel>>(
                                    AppException(-1, result?.resultMessage)
                                )
                                else -> ResultData.error<AppListResult<ActivitySquareModel>>(
                                    AppException(result?.resultCode ?: -100, result?.resultMessage)
                                )
                            }.apply {
                                when (requestStatus) {
                                    RequestStatus.SUCCESS -> {
                                        handleData(data?.returnData)
                                    }
                                    RequestStatus.ERROR -> {
                                        onLoadError(error?.errCode, error?.errorMsg)
                                    }
                                    else -> {}
                                }
                            }
                        }
                    }
                    is ApiEmptyResponse -> {
                        // An empty response reports nothing here; it reaches only the completion
                        // step with null data.
                        null
                    }
                    is ApiErrorResponse -> {
                        L.e("出错数据", mResponse.toString())
                        // The error is dispatched right away, and the branch yields null so
                        // completion carries no data.
                        ResultData.error<AppListResult<ActivitySquareModel>>(mResponse.exception).apply {
                            when (requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    handleData(data?.returnData)
                                }
                                RequestStatus.ERROR -> {
                                    onLoadError(error?.errCode, error?.errorMsg)
                                }
                                else -> {}
                            }
                        }

                        null
                    }
                }

            // Completion is dispatched after every network outcome, so on success handleData can
            // run a second time with the same rows.
            ResultData.complete(mResultData?.resultData).apply {
                when(requestStatus){
                    RequestStatus.SUCCESS ->{
                        handleData(data?.returnData)
                    }
                    RequestStatus.ERROR ->{
                        onLoadError(error?.errCode, error?.errorMsg)
                    }
                    else -> {}
                }
            }
        }
    }

    fun handleData(returnData: List<ActivitySquareModel>?) {
        // A missing list becomes an empty one, so the list callback still fires, for example when
        // the completion data is null.
        if (returnData == null) {
            onLoadListSuccess(arrayListOf())
        } else {
            onLoadListSuccess(returnData)
        }
    }
}
