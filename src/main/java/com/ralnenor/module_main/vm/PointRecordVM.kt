/*
 * Loads a page of point-history records and passes each request state to the list view model's
 * success and error callbacks. `load` builds a RequestAction whose api block calls the point
 * service with the base class's `pageNumber` and `pageSize`. A coroutine in `viewModelScope` then
 * either hands over a cached result and stops, or emits start, runs the request, maps the body's
 * code to success or error, and finally emits complete. `handle` forwards only SUCCESS and ERROR
 * states and ignores all others.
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
import com.ralnenor.module_main.model.PointRecordModel
import com.ralnenor.module_main.net.pointService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * 积分记录
 */
class PointRecordVM(application: Application) : BaseListViewModel<PointRecordModel>(application) {

    /**
     * `params` is never read, so paging comes only from `pageNumber` and `pageSize`.
     */
    override fun load(vararg params: Any?) {
        val action = RequestAction<AppListResult<PointRecordModel>>().apply {
            api {
                pointService().getPointHistory(pageNumber, pageSize)
            }
        }
        viewModelScope.launch {
            // Forwards each request state to the list callbacks
            fun handle(data: ResultData<AppListResult<PointRecordModel>>) {
                when (data.requestStatus) {
                    RequestStatus.SUCCESS -> onLoadListSuccess(data.data?.returnData)
                    RequestStatus.ERROR -> onLoadError(data.error?.errCode, data.error?.errorMsg)
                    else -> {
                    }
                }
            }

            // A cached value, if present, is delivered instead of a request
            val cached = action.mLoadCache?.invoke()
            if (cached != null) {
                // The cached entry is wrapped with `true` in `ResultData.success`, whereas a fresh
                // response at the success branch gets `false`.
                val mapped = Transformations.map(MutableLiveData(cached.value!!.resultData)) {
                    ResultData.success(it, true)
                }
                // If the mapping holds no value, the code falls through to the network request.
                if (mapped.value != null) {
                    handle(mapped.value!!)
                    return@launch
                }
            }

            handle(ResultData.start())

            // A thrown exception is turned into an `ApiResponse` by `ExceptionHandle`, so a failed
            // call still goes through the `when` below instead of ending the coroutine.
            val response = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }

            val result: AppResult<AppListResult<PointRecordModel>>? = when (response) {
                is ApiEmptyResponse -> null
                is ApiSuccessResponse -> {
                    // With no transformer, `body` is null and the else branch reports code -100.
                    val body = action.transformer?.invoke(response.body)
                    if (body != null) {
                        // The save runs before the code check, on the IO dispatcher, so bodies
                        // with any code are stored.
                        action.mSaveCache?.let { save ->
                            withContext(Dispatchers.IO) {
                                save(body)
                            }
                        }
                    }
                    if (body != null && body.code == 0) {
                        handle(ResultData.success(body.resultData, false, body.msg))
                    } else if (body != null && (body.code == -1 || body.code == 488888888)) {
                        // Both of these codes are reported as error code -1 with the body's
                        // `resultMessage`.
                        handle(ResultData.error(AppException(-1, body.resultMessage)))
                    } else {
                        // For example, a null body gives `AppException(-100, null)`; otherwise the
                        // error uses `resultCode`, while success was judged on `code`.
                        handle(ResultData.error(AppException(body?.resultCode ?: -100, body?.resultMessage)))
                    }
                    body
                }
                is ApiErrorResponse -> {
                    L.e("出错数据", response.toString())
                    handle(ResultData.error(response.exception))
                    null
                }
            }

            // Complete is emitted after success, error or an empty response, with null data
            // whenever `result` is null.
            handle(ResultData.complete(result?.resultData))
        }
    }

}
