/*
 * Fetches the cash-out list for a screen and reports it through two callbacks while also driving
 * the base view model's load state. A request action wraps the service call. A coroutine in the
 * view model scope first tries the action's cache, then runs the call, maps the response to a
 * result by its code and saves it to the cache. Every outcome goes through one local handler, and
 * only success and error outcomes reach the callbacks.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.viewmodel.BaseViewModel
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
import com.ralnenor.module_main.model.CashOutResultModel
import com.ralnenor.module_main.net.apiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

class CashOutListVM(application: Application) : BaseViewModel(application) {

    /**
     * 获取提现列表
     * @param onSuccess 成功回调
     * @param onError 错误回调
     */
    fun getCashOutList(
        onSuccess: (List<CashOutResultModel>) -> Unit,
        onError: (String) -> Unit
    ) {
        val action = RequestAction<List<CashOutResultModel>>().apply {
            api { apiService().getCashOutList() }
        }
        // Only SUCCESS and ERROR act here; any other status, such as the start and completion
        // markers sent below, falls through with no callback.
        val handle: (ResultData<List<CashOutResultModel>>) -> Unit = { data ->
            when (data.requestStatus) {
                RequestStatus.SUCCESS -> {
                    onLoadSuccess()
                    // A null payload is reported as an empty list, so onSuccess never receives
                    // null.
                    onSuccess(data.data ?: emptyList())
                }
                RequestStatus.ERROR -> {
                    onLoadError(data.error?.errCode, data.error?.errorMsg)
                    onError(data.error?.errorMsg ?: "获取提现列表失败")
                }
                else -> {}
            }
        }
        viewModelScope.launch {
            // A cached result, when available, is delivered instead of requesting
            val cache = action.mLoadCache?.invoke()
            if (cache?.value != null) {
                // The cached payload is mapped at once (a Transformations.map result holds no value
                // until it is observed); a cache with no value or a null payload still requests.
                val cached = MutableLiveData(cache.value!!.resultData?.let {
                    ResultData.success(it, true)
                })
                if (cached.value != null) {
                    handle(cached.value!!)
                    return@launch
                }
            }
            handle(ResultData.start())
            // Any Throwable from the call is converted by ExceptionHandle and wrapped, so a
            // failure reaches the error branch instead of escaping the coroutine.
            val response = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            var result: AppResult<List<CashOutResultModel>>? = null
            when (response) {
                is ApiEmptyResponse -> {}
                is ApiSuccessResponse -> {
                    val transformed = action.transformer?.invoke(response.body)
                    result = transformed
                    if (transformed != null) {
                        // The cache is written on the IO dispatcher before the code is checked, so
                        // a result with a non-zero code is saved as well.
                        action.mSaveCache?.let { saveCache ->
                            withContext(Dispatchers.IO) { saveCache(transformed) }
                        }
                    }
                    val code = transformed?.code
                    // Only code 0 counts as success. For example, a transformed result with code 5
                    // becomes an error carrying its resultCode, and a null transform gives a null
                    // code and an error code of -100.
                    val data = if (transformed != null && code == 0) {
                        ResultData.success(transformed.resultData, false, transformed.msg)
                    } else if (code == -1 || code == 488888888) {
                        // these codes are reported with error code -1
                        ResultData.error(AppException(-1, transformed?.resultMessage))
                    } else {
                        ResultData.error(AppException(transformed?.resultCode ?: -100, transformed?.resultMessage))
                    }
                    handle(data)
                }
                is ApiErrorResponse -> {
                    L.e("出错数据", response.toString())
                    // The exception held by an error response goes straight to the error branch
                    // after being logged.
                    handle(ResultData.error(response.exception))
                }
            }
            // result stays null for empty and error responses, so the completion marker then
            // carries a null payload; it is sent last on every network path.
            handle(ResultData.complete(result?.resultData))
        }
    }
}
