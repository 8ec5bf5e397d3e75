/*
 * Loads summary statistics, option data and a paged message list for the series in
 * GlobalData.atSeriesId, and submits give-to and delete actions for it. Each public method wraps
 * one service call in a RequestAction, launches it in viewModelScope and hands it to
 * simpleRequest, which turns the response into ResultData states for a listener. The public
 * callbacks only fire on success, except giveTo and delete, which also report failure after a
 * toast. Every loadList call shares the page counter, which refresh resets and each successful
 * load advances.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.lib_base.viewmodel.BaseViewModel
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
import com.ralnenor.module_main.model.AtManageReply
import com.ralnenor.module_main.model.AtManageSummary
import com.ralnenor.module_main.model.AtMessageDetailModel
import com.ralnenor.module_main.model.AtOptionModel
import com.ralnenor.module_main.net.atMessageApiService
import com.ralnenor.module_main.utils.GlobalData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

class AtSeriesManagerVM(application: Application) : BaseViewModel(application) {
    /**
     * Number of rows requested per page of the message list.
     */
    private val pageSize = 20
    /**
     * Next page to request; the api lambda reads it when invoked, and only loadList changes it.
     */
    var page = 1

    fun getStatics(callback: (AtManageSummary) -> Unit) {
        viewModelScope.launch {
            val action = RequestAction<AtManageSummary>()
            action.api { atMessageApiService().getStatics(GlobalData.atSeriesId) }
            simpleRequest(action) {
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    // A successful response with null data does not invoke the callback.
                    it.data?.let { data -> callback.invoke(data) }
                }
            }
        }
    }

    fun loadList(
        isRefresh: Boolean,
        replyStatus: Int?,
        giveStatus: String?,
        dateStr: String?,
        categoryList: List<Int>?,
        callback: (ArrayList<AtMessageDetailModel>) -> Unit
    ) {
        // Refresh restarts paging, so the request built below asks for page 1.
        if (isRefresh) {
            page = 1
        }
        viewModelScope.launch {
            val action = RequestAction<AppListResult<AtMessageDetailModel>>()
            action.api {
                atMessageApiService().getAtSeriesList(
                    GlobalData.atSeriesId,
                    page,
                    pageSize,
                    replyStatus,
                    giveStatus,
                    dateStr,
                    categoryList
                )
            }
            simpleRequest(action) {
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    // The counter advances only on success, so a failed load retries the same
                    // page. For example, a refresh followed by a successful load requests page 1
                    // and leaves page at 2. A null returnData is delivered as an empty list.
                    page++
                    callback.invoke(ArrayList(it.data?.returnData.orEmpty()))
                }
            }
        }
    }

    fun giveTo(reply: AtManageReply, callback: (isSuccess: Boolean) -> Unit) {
        viewModelScope.launch {
            val action = RequestAction<Any>()
            action.api { atMessageApiService().giveTo(reply) }
            simpleRequest(action) {
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    callback.invoke(true)
                } else {
                    // Failures show the error message as a toast before reporting false.
                    toastShort(it.error?.errorMsg)
                    callback.invoke(false)
                }
            }
        }
    }

    fun delete(id: Int, callback: (isSuccess: Boolean) -> Unit) {
        viewModelScope.launch {
            val action = RequestAction<Any?>()
            // The delete is scoped to the current series id as well as the message id.
            action.api { atMessageApiService().atSeriesDeleteMessage(GlobalData.atSeriesId, id) }
            simpleRequest(action) {
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    callback.invoke(true)
                } else {
                    toastShort(it.error?.errorMsg)
                    callback.invoke(false)
                }
            }
        }
    }

    fun loadSelectInfo(onSuccess: (List<AtOptionModel>) -> Unit) {
        viewModelScope.launch {
            val action = RequestAction<List<AtOptionModel>>()
            action.api { atMessageApiService().getSelectInfo() }
            simpleRequest(action) {
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    it.data?.let { data -> onSuccess.invoke(data) }
                }
            }
        }
    }

    // Reports the cached, start, result and completion states of the request to the listener.
    private suspend fun <T> simpleRequest(action: RequestAction<T>, listener: (ResultData<T>) -> Unit) {
        // Stays null for empty or error responses, so the completion state then carries null data.
        var result: AppResult<T>? = null
        if (action.mLoadCache != null) {
            val liveData = action.mLoadCache!!.invoke()
            if (liveData != null) {
                // The cached result's data is re-emitted as success with the second flag true,
                // whereas fresh data uses false.
                val value = liveData.value!!.resultData
                val cacheLiveData = Transformations.map(MutableLiveData(value)) {
                    ResultData.success(it, true)
                }
                // A cached value ends the request without calling the api.
                if (cacheLiveData.value != null) {
                    listener(cacheLiveData.value!!)
                    return
                }
            }
        }
        // The start state is reported before the network call, but only when no cached value was
        // delivered.
        listener(ResultData.start())
        // Exceptions thrown by the api lambda are converted by ExceptionHandle into a response
        // instead of escaping the coroutine.
        val apiResponse = try {
            ApiResponse.create(action.api?.invoke())
        } catch (e: Throwable) {
            ApiResponse.create(ExceptionHandle.handleException(e))
        }
        when (apiResponse) {
            is ApiEmptyResponse -> {
                result = null
            }
            is ApiSuccessResponse -> {
                // The transformer turns the response body into an AppResult; without one, result
                // stays null.
                result = if (action.transformer != null) {
                    action.transformer?.invoke(apiResponse.body)
                } else {
                    null
                }
                if (result != null) {
                    if (action.mSaveCache != null) {
                        // The cache is written on the IO dispatcher before any listener state for
                        // this response is sent.
                        withContext(Dispatchers.IO) { action.mSaveCache?.invoke(result!!) }
                    }
                }
                // Code 0 is success. Codes -1 and 488888888 both become an error with code -1. Any
                // other code uses resultCode, or -100 when that is null. For example, a null
                // result has a null code, falls to the else branch and yields AppException(-100,
                // null).
                when (result?.code) {
                    0 -> {
                        listener(ResultData.success(result!!.resultData, false, result!!.msg))
                    }
                    -1, 488888888 -> {
                        listener(ResultData.error(AppException(-1, result?.resultMessage)))
                    }
                    else -> {
                        listener(
                            ResultData.error(
                                AppException(
                                    result?.resultCode ?: -100,
                                    result?.resultMessage
                                )
                            )
                        )
                    }
                }
            }
            is ApiErrorResponse -> {
                result = null
                // The error response is logged before it is passed on as an error state.
                L.e("出错数据", apiResponse.toString())
                listener(ResultData.error(apiResponse.exception))
            }
        }
        // Every non-cached path ends here, so the listener sees start, then success or error, then
        // complete.
        listener(ResultData.complete(result?.resultData))
    }
}
