/*
 * Loads one page of activity-square items and feeds the outcome into the list callbacks inherited
 * from BaseListViewModel. load builds the page query and wraps the API call in a RequestAction.
 * Inside viewModelScope it first tries the action's cache loader; if that yields nothing, it calls
 * the network and turns the reply into an ApiResponse. A success reply is mapped by its code to a
 * success or error state. Every state goes through the local dispatch helper, and handleData
 * passes the list on.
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

class FragmentActivitySquareVM(application: Application) :
    BaseListViewModel<ActivitySquareModel>(application) {

    var isMine = false

    override fun load(vararg params: Any?) {
        // page and size come from the paging fields of BaseListViewModel, and scope is a fixed
        // value sent with every request.
        val queryMap = mutableMapOf<String, Any>(
            "page" to pageNumber,
            "size" to pageSize
        )
        queryMap["scope"] = "shanhai"

        val action = RequestAction<AppListResult<ActivitySquareModel>>()
        action.api {
            activityApiService().getActivityList(queryMap)
        }

        // Routes each request state to the list callbacks
        fun dispatch(resultData: ResultData<AppListResult<ActivitySquareModel>>) {
            // Only SUCCESS and ERROR reach a callback; any other status, such as the ones built by
            // start() and complete(), does nothing here.
            when (resultData.requestStatus) {
                RequestStatus.SUCCESS -> this.handleData(resultData.data?.returnData)
                RequestStatus.ERROR -> this.onLoadError(resultData.error?.errCode, resultData.error?.errorMsg)
                else -> {}
            }
        }

        viewModelScope.launch {
            // When the cache loader gives data and the mapped value is present, it is dispatched
            // as a success flagged true, and the launch returns before any network call.
            val cacheData = action.mLoadCache?.invoke()
            if (cacheData != null) {
                val cache = Transformations.map(MutableLiveData(cacheData.value!!.resultData)) {
                    ResultData.success(it, true)
                }
                if (cache.value != null) {
                    dispatch(cache.value!!)
                    return@launch
                }
            }

            dispatch(ResultData.start())

            // Any throwable from the API call goes through ExceptionHandle, so the coroutine
            // always goes on with an ApiResponse instead of failing.
            val response = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }

            // result stays null for empty and error responses, so complete then receives null.
            var result: AppResult<AppListResult<ActivitySquareModel>>? = null
            when (response) {
                is ApiEmptyResponse -> Unit
                is ApiSuccessResponse -> {
                    val transformed = action.transformer?.invoke(response.body)
                    result = transformed
                    if (transformed != null) {
                        // Saving runs on Dispatchers.IO before dispatch, for every non-null
                        // transformed result whatever its code.
                        action.mSaveCache?.let { save ->
                            withContext(Dispatchers.IO) {
                                save(transformed)
                            }
                        }
                    }
                    when {
                        // For example, code 500 gives AppException(500, resultMessage), and a null
                        // transformed result gives -100 with a null message.
                        transformed != null && transformed.code == 0 ->
                            dispatch(ResultData.success(transformed.resultData, false, transformed.msg))
                        // Both of these codes are reported as a -1 error
                        transformed != null && (transformed.code == -1 || transformed.code == 488888888) ->
                            dispatch(ResultData.error(AppException(-1, transformed.resultMessage)))
                        else ->
                            dispatch(
                                ResultData.error(
                                    AppException(transformed?.resultCode ?: -100, transformed?.resultMessage)
                                )
                            )
                    }
                }
                is ApiErrorResponse -> {
                    // The error response is logged before its exception is dispatched.
                    L.e("\u51fa\u9519\u6570\u636e", response.toString())
                    dispatch(ResultData.error(response.exception))
                }
            }

            dispatch(ResultData.complete(result?.resultData))
        }
    }

    /**
     * A null list is replaced by an empty one, so onLoadListSuccess never gets null.
     */
    fun handleData(data: List<ActivitySquareModel>?) {
        if(data == null) {
            onLoadListSuccess(arrayListOf())
        } else {
            onLoadListSuccess(data)
        }

    }
}
