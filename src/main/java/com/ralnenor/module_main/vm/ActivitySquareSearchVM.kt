/*
 * Loads one page of activity-square search results for a keyword and feeds them into the list
 * state inherited from BaseListViewModel. load stores an api lambda on a RequestAction and then
 * runs the request in viewModelScope. The coroutine may answer from a cache; otherwise it emits a
 * start state, calls the service, converts the body with transformer, maps the result code to
 * success or error, and finally emits a complete state. Every state passes through the same status
 * switch, which sends SUCCESS to handleData and ERROR to onLoadError. pageNumber, pageSize,
 * mLoadCache, mSaveCache and transformer are read here but never set in this class.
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

class ActivitySquareSearchVM(application: Application) :
    BaseListViewModel<ActivitySquareModel>(application) {

    /**
     * Expects at least three params with a non-null third entry, which becomes the search keyword;
     * the first two are not read, and a shorter array or a null keyword throws before any request
     * is made. The call returns at once and the loading happens in the coroutine.
     */
    override fun load(vararg params: Any?) {
        RequestAction<AppListResult<ActivitySquareModel>>().run {
            // The lambda is only stored here and runs at the invoke inside the try below, so it
            // picks up the page number and size current at that moment.
            api = {
                activityApiService().getActivityList(
                    mutableMapOf(
                        "page" to pageNumber,
                        "size" to pageSize,
                        "scope" to "shanhai",
                        "keywords" to params[2]!!
                    )
                )
            }

            viewModelScope.launch {
                // This path runs only when a cache loader is set and returns something. Its
                // resultData is wrapped as a success with the second argument set to true, unlike
                // the false used for network data.
                mLoadCache?.let { loadCache ->
                    loadCache()?.let { cache ->
                        Transformations.map(
                            MutableLiveData<AppListResult<ActivitySquareModel>>(
                                cache.value!!.resultData
                            )
                        ) { loadResult ->
                            ResultData.success(loadResult, true)
                        }.value?.let { returnData ->
                            when (returnData.requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    handleData(returnData.data?.returnData)
                                }
                                RequestStatus.ERROR -> {
                                    onLoadError(returnData.error?.errCode, returnData.error?.errorMsg)
                                }
                                else -> {

                                }
                            }
                            // Leaving the coroutine here skips the start state, the network call
                            // and the complete state, so a cache hit triggers no request.
                            return@launch
                        }
                    }
                }

                // The start state goes through the same switch, and it reaches a callback only if
                // its status is SUCCESS or ERROR.
                ResultData.start<AppListResult<ActivitySquareModel>>().let {
                    when (it.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            handleData(it.data?.returnData)
                        }
                        RequestStatus.ERROR -> {
                            onLoadError(it.error?.errCode, it.error?.errorMsg)
                        }
                        else -> {

                        }
                    }
                }

                // Any Throwable from the call is turned into a response by ExceptionHandle, so the
                // failure is handled by the branches below and does not end the coroutine.
                val response = try {
                    ApiResponse.create(api?.invoke())
                } catch (e: Throwable) {
                    val exception = ExceptionHandle.handleException(e)
                    ApiResponse.create(exception)
                }

                // mData stays null unless the response is a success and transformer is set, and
                // the final complete call reads it.
                var mData: AppResult<AppListResult<ActivitySquareModel>>? = null

                when (response) {
                    is ApiSuccessResponse -> {
                        // The transformed result is saved on the IO dispatcher before its code is
                        // checked, so error codes are cached as well.
                        mData = transformer?.invoke(response.body)?.also {
                            mSaveCache?.let { saveCache ->
                                withContext(Dispatchers.IO) {
                                    saveCache(it)
                                }
                            }
                        }
                        // Code 0 becomes a success carrying msg. Codes -1 and 488888888 become an
                        // error with code -1. For example, a code of 5 with resultCode 7 gives an
                        // error with code 7.
                        when (mData?.code) {
                            0 -> {
                                ResultData.success(
                                    mData.resultData,
                                    false,
                                    mData.msg
                                )
                            }
                            -1, 488888888 -> {
                                ResultData.error<AppListResult<ActivitySquareModel>>(
                                    AppException(-1, mData?.resultMessage)
                                )
                            }
                            else -> {
                                // If mData is null, for example when transformer is unset, the
                                // code is null and this branch reports -100 with a null message.
                                ResultData.error<AppListResult<ActivitySquareModel>>(
                                    AppException(
                                        mData?.resultCode ?: -100,
                                        mData?.resultMessage
                                    )
                                )
                            }
                        }.let {
                            when (it.requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    handleData(it.data?.returnData)
                                }
                                RequestStatus.ERROR -> {
                                    onLoadError(it.error?.errCode, it.error?.errorMsg)
                                }
                                else -> {
                                }
                            }
                        }
                    }
                    is ApiErrorResponse -> {
                        // The raw error response is logged before its exception is turned into an
                        // error state.
                        L.e("出错数据", response.toString())
                        ResultData.error<AppListResult<ActivitySquareModel>>(response.exception).let {
                            when (it.requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    handleData(it.data?.returnData)
                                }
                                RequestStatus.ERROR -> {
                                    onLoadError(it.error?.errCode, it.error?.errorMsg)
                                }
                                else -> {

                                }
                            }
                        }
                    }
                    is ApiEmptyResponse -> {

                    }
                }

                // Runs after both success and failure. On error or empty responses it passes null
                // data, which can still reach handleData if complete reports SUCCESS.
                ResultData.complete(mData?.resultData).let {
                    when (it.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            handleData(it.data?.returnData)
                        }
                        RequestStatus.ERROR -> {
                            onLoadError(it.error?.errCode, it.error?.errorMsg)
                        }
                        else -> {

                        }
                    }
                }
            }
        }
    }

    /**
     * 处理数据
     * @param data 列表数据，为空时按空列表处理
     */
    fun handleData(data: List<ActivitySquareModel?>?) {
        // A null list is sent as an empty list, so onLoadListSuccess never receives null.
        if (data == null) {
            onLoadListSuccess(arrayListOf())
        } else {
            onLoadListSuccess(data)
        }
    }


}
