/*
 * Loads one page of leader messages for a paged list and passes each request state to the base
 * list callbacks. load builds a RequestAction whose api block adds paging values to the caller's
 * map. A coroutine in viewModelScope then tries the action's cache. Otherwise it emits start,
 * calls the API, sorts the response by type and emits complete. onResult is the one sink for the
 * cached and network paths, and pageNumber and pageSize are read from the base class when the api
 * block runs.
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
import com.ralnenor.module_main.model.LeaderMessageModel
import com.ralnenor.module_main.net.apiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

class LeaderMessageListVM (application: Application) : BaseListViewModel<LeaderMessageModel>(application) {
    override fun load(vararg params: Any?) {
        val action = RequestAction<AppListResult<LeaderMessageModel>>()
        action.api {
            // params[0] must be a HashMap<String, Any?> or the cast fails, and the map itself is
            // changed, so the caller's map gains page and size keys.
            val map = params[0] as HashMap<String, Any?>
            // putAll replaces any page or size the caller already set.
            map.putAll(mutableMapOf("page" to pageNumber, "size" to pageSize))
            apiService().getMessageList(map)
        }

        // Only SUCCESS and ERROR reach the base callbacks; the start and complete states fall into
        // else and do nothing here.
        fun onResult(data: ResultData<AppListResult<LeaderMessageModel>>) {
            when (data.requestStatus) {
                RequestStatus.SUCCESS -> onLoadListSuccess(data.data?.returnData)
                RequestStatus.ERROR -> onLoadError(data.error?.errCode, data.error?.errorMsg)
                else -> {}
            }
        }

        viewModelScope.launch {
            // A cached value, when present, is delivered instead of requesting
            val cache = action.mLoadCache?.invoke()
            // A usable cached value ends the coroutine before start is emitted, so no request is
            // made.
            if (cache != null) {
                val cacheData = Transformations.map(MutableLiveData(cache.value!!.resultData)) {
                    ResultData.success(it, true)
                }
                if (cacheData.value != null) {
                    onResult(cacheData.value!!)
                    return@launch
                }
            }

            onResult(ResultData.start())

            // A throw from the api block goes through ExceptionHandle and is wrapped, so the when
            // below always gets a response instead of an exception.
            val response = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }

            var result: AppResult<AppListResult<LeaderMessageModel>>? = null
            when (response) {
                is ApiEmptyResponse -> {}
                is ApiSuccessResponse -> {
                    // The result is saved on Dispatchers.IO before it is dispatched, and this
                    // happens for any non-null result whatever its code.
                    val successResult = action.transformer?.invoke(response.body)
                    if (successResult != null) {
                        action.mSaveCache?.let { saveCache ->
                            withContext(Dispatchers.IO) { saveCache(successResult) }
                        }
                    }
                    // Code 0 means success, and -1 and 488888888 both become an error with code
                    // -1. Any other code uses resultCode, or -100 when the transform gave null:
                    // code 5 with resultCode 5 yields AppException(5, message).
                    if (successResult != null && successResult.code == 0) {
                        onResult(ResultData.success(successResult.resultData, false, successResult.msg))
                    } else if (successResult?.code == -1 || successResult?.code == 488888888) {
                        onResult(ResultData.error(AppException(-1, successResult?.resultMessage)))
                    } else {
                        onResult(
                            ResultData.error(
                                AppException(successResult?.resultCode ?: -100, successResult?.resultMessage)
                            )
                        )
                    }
                    // Only this branch sets result, so complete carries null data after an empty
                    // or error response.
                    result = successResult
                }
                is ApiErrorResponse -> {
                    L.e("出错数据", response.toString())
                    onResult(ResultData.error(response.exception))
                }
            }

            onResult(ResultData.complete(result?.resultData))
        }
    }
}
