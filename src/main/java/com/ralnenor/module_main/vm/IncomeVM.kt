/*
 * Loads subsidized income data and reports the outcome to two callbacks. The request is only
 * described when the RequestAction is built. It runs later, inside a coroutine in viewModelScope.
 * Each stage is wrapped in a ResultData and passed to a single dispatch lambda, which calls
 * onSuccess or onError. In order, the stages are a cache check, a start state, the API call, the
 * success-or-error result and a final complete state.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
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
import com.ralnenor.module_main.model.AppreciativeIncomeModel
import com.ralnenor.module_main.net.apiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

class IncomeVM(application: Application) : BaseViewModel(application) {

    /**
     * Both callbacks are reached only through dispatch, and the success and error branches below
     * each dispatch once, so one call normally ends in at most one of them.
     */
    fun getSubsidizesIncome(onSuccess: (data: AppreciativeIncomeModel?) -> Unit,
                            onError: (msg: String?) -> Unit) {
        val data = RequestAction<AppreciativeIncomeModel>()
        data.api {
            apiService().getSubsidizedIncome()
        }
        viewModelScope.launch {
            // Forwards each request state to the callbacks
            val dispatch: (ResultData<AppreciativeIncomeModel>) -> Unit = { state ->
                when (state.requestStatus) {
                    RequestStatus.SUCCESS -> onSuccess(state.data)
                    // If the error carries no errorMsg, the fixed fallback text is passed, so
                    // onError is not given null from this path.
                    RequestStatus.ERROR -> onError(state.error?.errorMsg
                        ?: "\u83b7\u53d6\u8865\u8d34\u6570\u636e\u5931\u8d25")
                    else -> {}
                }
            }

            // A cached value, if present, is delivered instead of a request
            val cacheData = data.mLoadCache?.invoke()
            if (cacheData != null) {
                val cached = Transformations.map(MutableLiveData(cacheData.value!!.resultData)) {
                    ResultData.success(it, true)
                }
                if (cached.value != null) {
                    dispatch(cached.value!!)
                    return@launch
                }
            }

            // Falls into the else branch, so neither callback fires for the start state.
            dispatch(ResultData.start())

            // Any Throwable from the call goes through ExceptionHandle and the same
            // ApiResponse.create factory, so the coroutine carries on to the when below instead of
            // failing.
            val response = try {
                ApiResponse.create(data.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }

            val result: AppResult<AppreciativeIncomeModel>? = when (response) {
                is ApiEmptyResponse -> null
                is ApiSuccessResponse -> {
                    // A null transform skips the cache save and reaches the else branch, giving
                    // error code -100 with a null message.
                    val transformed = data.transformer?.invoke(response.body)
                    if (transformed != null) {
                        data.mSaveCache?.let {
                            // The save suspends on the IO dispatcher, so the callback below runs
                            // only after the cache write finishes.
                            withContext(Dispatchers.IO) { it(transformed) }
                        }
                    }
                    // Code 0 is success; -1 and 488888888 are reported with code -1
                    when (transformed?.code) {
                        0 -> dispatch(ResultData.success(transformed!!.resultData, false, transformed.msg))
                        -1, 488888888 -> dispatch(ResultData.error(AppException(-1, transformed?.resultMessage)))
                        else -> dispatch(ResultData.error(AppException(transformed?.resultCode ?: -100,
                            transformed?.resultMessage)))
                    }
                    // Returned even for error codes, so the complete state still carries its
                    // resultData.
                    transformed
                }
                is ApiErrorResponse -> {
                    L.e("\u51fa\u9519\u6570\u636e", response.toString())
                    dispatch(ResultData.error(response.exception))
                    null
                }
            }

            // Carries null data after an empty or error response.
            dispatch(ResultData.complete(result?.resultData))
        }
    }
}
