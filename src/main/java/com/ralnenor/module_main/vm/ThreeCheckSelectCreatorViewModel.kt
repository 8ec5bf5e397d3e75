/*
 * Loads one page of creator records for a search keyword into the list state held by
 * BaseListViewModel, running a RequestAction by hand inside viewModelScope. If the action supplies
 * cached data, that data is sent as a success and the load stops there. Otherwise the api block
 * runs, and its outcome is turned into start, success or error states, followed by a complete
 * state. Each state passes through the local dispatch function, which only forwards success and
 * error states to onLoadListSuccess or onLoadError.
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
import com.ralnenor.module_main.model.ThreeCheckCreatorModel
import com.ralnenor.module_main.net.apiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

class ThreeCheckSelectCreatorViewModel(application: Application) :
    BaseListViewModel<ThreeCheckCreatorModel>(application) {

    @Suppress("UNCHECKED_CAST")
    override fun load(vararg params: Any?) {
        // The keyword comes from the first argument, and a call with no arguments searches with an
        // empty keyword; a null or non-String first argument makes the cast throw.
        val keyWord = if (params.isNotEmpty()) params[0] as String else ""
        val requestAction = RequestAction<AppListResult<ThreeCheckCreatorModel>>()
        requestAction.api {
            // pageNumber and pageSize are read when the block is invoked below, not when it is
            // defined here, so they take the paging values current at request time.
            apiService().getCreatorList(
                keyWord,
                pageNumber,
                pageSize
            )
        }

        // Passes each request state on to the list callbacks
        fun dispatch(data: ResultData<AppListResult<ThreeCheckCreatorModel>>) {
            // Start and complete states match neither check, so they reach no callback.
            if (data.requestStatus == RequestStatus.SUCCESS) {
                onLoadListSuccess(data.data?.returnData)
            }
            if (data.requestStatus == RequestStatus.ERROR) {
                onLoadError(data.error?.errCode, data.error?.errorMsg)
            }
        }

        viewModelScope.launch {
            val loadCache = requestAction.mLoadCache?.invoke()
            // The network request is skipped only when the cache loader returns something and the
            // mapped value is non-null.
            if (loadCache != null) {
                val cacheData = Transformations.map(MutableLiveData(loadCache.value!!.resultData)) {
                    ResultData.success(it, true)
                }
                if (cacheData.value != null) {
                    dispatch(cacheData.value!!)
                    return@launch
                }
            }

            dispatch(ResultData.start())

            val response = try {
                // Any throwable from the api call is converted into an error response, so the when
                // below handles failures the same way as server errors.
                ApiResponse.create(requestAction.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create<AppResult<AppListResult<ThreeCheckCreatorModel>>>(
                    ExceptionHandle.handleException(e)
                )
            }
            val result = when (response) {
                is ApiSuccessResponse -> {
                    // The cache is written on the IO dispatcher before any state is dispatched. If
                    // there is no transformer, successResult is null and falls into the else
                    // branch with error code -100.
                    val successResult = requestAction.transformer?.invoke(response.body)?.also {
                        requestAction.mSaveCache?.let { saveCache ->
                            withContext(Dispatchers.IO) {
                                saveCache.invoke(it)
                            }
                        }
                    }
                    when (successResult?.code) {
                        0 -> {
                            dispatch(
                                ResultData.success(successResult!!.resultData, false, successResult.msg)
                            )
                        }

                        -1, 488888888 -> {
                            dispatch(
                                ResultData.error<AppListResult<ThreeCheckCreatorModel>>(AppException(-1,
                                    successResult?.resultMessage))
                            )
                        }

                        else -> {
                            dispatch(
                                ResultData.error<AppListResult<ThreeCheckCreatorModel>>(AppException(
                                    successResult?.resultCode ?: -100,
                                    successResult?.resultMessage))
                            )
                        }
                    }
                    // This value is returned so the complete state below can carry its resultData;
                    // empty and error responses give null instead.
                    successResult
                }

                is ApiEmptyResponse -> null

                is ApiErrorResponse -> {
                    L.e("出错数据", response.toString())
                    dispatch(ResultData.error<AppListResult<ThreeCheckCreatorModel>>(response.exception))
                    null
                }
            }

            dispatch(ResultData.complete(result?.resultData))
        }
    }
}
