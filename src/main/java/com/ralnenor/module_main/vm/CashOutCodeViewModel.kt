/*
 * Sends requests for a withdrawal SMS code and for creating a withdrawal, and reports each outcome
 * to caller-supplied callbacks instead of exposing LiveData. Each method builds a RequestAction
 * around one apiService call and launches a coroutine in viewModelScope. The coroutine first
 * consults the action's cache loader, then runs the call and wraps the result in ApiResponse. It
 * branches on the response type and on the body's code. Each stage (start, result, complete)
 * becomes a ResultData whose requestStatus selects onSuccess or onFail, so one request can invoke
 * the callbacks more than once.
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
import com.ralnenor.module_main.model.CashOutResultModel
import com.ralnenor.module_main.net.apiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * Holds no fields, so the two methods share no state and may run concurrently.
 */
class CashOutCodeViewModel(application: Application) : BaseViewModel(application) {


    /**
     * onSuccess takes no argument, so any stage whose status is SUCCESS triggers it, whatever data
     * that stage carries.
     */
    fun sendMsg(onSuccess:()->Unit,onFail:(String)->Unit) {
        // Only api is assigned here; the cache loader, cache saver and transformer read below are
        // whatever RequestAction holds by default.
        val action = RequestAction<Any>()
        action.api = {
            apiService().getCrashSmsCode()
        }
        // The work runs in viewModelScope, so it is cancelled with the ViewModel and the callbacks
        // then stop firing.
        viewModelScope.launch {
            // A cached value, if present, is delivered instead of making the request
            val data = action.mLoadCache?.invoke()
            if (data != null) {
                // The cached resultData is wrapped in a LiveData and mapped to a success
                // ResultData flagged true, which the code later passes as false for fresh network
                // results.
                val result = Transformations.map(MutableLiveData(data.value!!.resultData)) { ResultData.success(it, true) }
                val res = result.value
                if (result.value != null) {
                    if (res!!.requestStatus == RequestStatus.SUCCESS) {
                        onSuccess()
                    } else if (res.requestStatus == RequestStatus.ERROR) {
                        onFail(res.error?.errorMsg ?: "发送失败")
                    }
                    // Ends the coroutine so the network call is skipped; when the mapped value is
                    // null, control falls through to the request instead.
                    return@launch
                }
            }
            // The start stage is dispatched through the same status check as the result, so
            // whether it fires a callback depends only on the status ResultData.start yields.
            val startData = ResultData.start<Any>()
            if (startData.requestStatus == RequestStatus.SUCCESS) {
                onSuccess()
            } else if (startData.requestStatus == RequestStatus.ERROR) {
                onFail(startData.error?.errorMsg ?: "发送失败")
            }
            // A throwing api call is turned into a value by ExceptionHandle.handleException before
            // being wrapped, so the error reaches the response branches rather than leaving the
            // coroutine here.
            val response = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create<AppResult<Any>>(ExceptionHandle.handleException(e))
            }

            // Stays null unless the success branch sets it, which makes the complete stage receive
            // null data after error or empty responses.
            var result: AppResult<Any>? = null

            when (response) {
                is ApiSuccessResponse -> {
                    // If no transformer is set, result stays null, saving is skipped and the code
                    // switch goes to its else branch.
                    result = action.transformer?.invoke(response.body)
                    if (result != null) {
                        // Saving runs on Dispatchers.IO and finishes before any callback for this
                        // result, and only for a non-null result.
                        action.mSaveCache?.let { saveCache ->
                            withContext(Dispatchers.IO) { saveCache(result) }
                        }
                    }
                    // Switches on code, while the error branches below read resultCode and
                    // resultMessage.
                    when (result?.code) {
                        0->{
                            // Matching 0 means result?.code was non-null, so result is known to be
                            // present at this point.
                            val  resData = ResultData.success(result!!.resultData,false,result.msg)
                            if (resData.requestStatus == RequestStatus.SUCCESS) {
                                onSuccess()
                            } else if (resData.requestStatus == RequestStatus.ERROR) {
                                onFail(resData.error?.errorMsg ?: "发送失败")
                            }
                        }
                        -1,488888888-> {
                            // Codes -1 and 488888888 both produce an AppException with code -1,
                            // discarding the original value.
                            val  r = ResultData.error<Any>(AppException(-1, result?.resultMessage))
                            if (r.requestStatus == RequestStatus.SUCCESS) {
                                onSuccess()
                            } else if (r.requestStatus == RequestStatus.ERROR) {
                                onFail(r.error?.errorMsg ?: "发送失败")
                            }
                        }
                        else->{
                            // For a null result, result?.resultCode is null and the exception code
                            // falls back to -100; for example, a missing transformer gives
                            // AppException(-100, null), and onFail then gets the fallback text
                            // unless errorMsg supplies one.
                            val  r = ResultData.error<Any>(AppException(result?.resultCode?:-100, result?.resultMessage))
                            if (r.requestStatus == RequestStatus.SUCCESS) {
                                onSuccess()
                            } else if (r.requestStatus == RequestStatus.ERROR) {
                                onFail(r.error?.errorMsg ?: "发送失败")
                            }
                        }
                    }
                }
                is ApiErrorResponse -> {
                    // The whole error response is logged before the exception is wrapped for the
                    // callback.
                    L.e("出错数据", response.toString())
                    val data = ResultData.error<Any>(response.exception)
                    if (data.requestStatus == RequestStatus.SUCCESS) {
                        onSuccess()
                    } else if (data.requestStatus == RequestStatus.ERROR) {
                        onFail(data.error?.errorMsg ?: "发送失败")
                    }
                }
                is ApiEmptyResponse -> {
                }
                else -> {
                    // Any ApiResponse subtype other than the three handled ones aborts the
                    // coroutine with this exception.
                    throw NoWhenBranchMatchedException()
                }
            }
            // The complete stage runs after every branch, including an empty response, which
            // produces no callback of its own.
            val completeData = ResultData.complete(result?.resultData)
            if (completeData.requestStatus == RequestStatus.SUCCESS) {
                onSuccess()
            } else if (completeData.requestStatus == RequestStatus.ERROR) {
                onFail(completeData.error?.errorMsg ?: "发送失败")
            }
        }
    }


    /**
     * The parameters are passed unchanged to createCrash. Unlike sendMsg, onSuccess needs a
     * CashOutResultModel, so a SUCCESS stage without data calls neither callback.
     */
    fun crash(captcha:String,withdraw_amount:String,user_bankcard:String,onSuccess:(CashOutResultModel)->Unit,onFail:(String)->Unit) {
        val action = RequestAction<CashOutResultModel>()
        action.api = {
            apiService().createCrash(captcha,withdraw_amount,user_bankcard)
        }
        viewModelScope.launch {
            // A cached value, if present, is delivered instead of making the request
            val data = action.mLoadCache?.invoke()
            if (data != null) {
                val result = Transformations.map(MutableLiveData(data.value!!.resultData)) { ResultData.success(it, true) }
                val res = result.value
                if (result.value != null) {
                    if (res!!.requestStatus == RequestStatus.SUCCESS) {
                        // A cached entry whose resultData is null still ends the coroutine, yet
                        // neither callback fires.
                        res.data?.let { onSuccess(it) }
                    } else if (res.requestStatus == RequestStatus.ERROR) {
                        onFail(res.error?.errorMsg ?: "验证失败")
                    }
                    return@launch
                }
            }
            val startData = ResultData.start<CashOutResultModel>()
            if (startData.requestStatus == RequestStatus.SUCCESS) {
                // Calls onSuccess only if the start stage is successful and carries data.
                startData.data?.let { onSuccess(it) }
            } else if (startData.requestStatus == RequestStatus.ERROR) {
                onFail(startData.error?.errorMsg ?: "验证失败")
            }
            val response = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create<AppResult<CashOutResultModel>>(ExceptionHandle.handleException(e))
            }

            var result: AppResult<CashOutResultModel>? = null

            // Mirrors sendMsg, but errors default to a different fallback message.
            when (response) {
                is ApiSuccessResponse -> {
                    result = action.transformer?.invoke(response.body)
                    if (result != null) {
                        action.mSaveCache?.let { saveCache ->
                            withContext(Dispatchers.IO) { saveCache(result) }
                        }
                    }
                    when (result?.code) {
                        0->{
                            val  resData = ResultData.success(result!!.resultData,false,result.msg)
                            if (resData.requestStatus == RequestStatus.SUCCESS) {
                               // A code of 0 with null resultData leaves both callbacks silent for
                               // this stage.
                               resData.data?.let { onSuccess(it) }
                            } else if (resData.requestStatus == RequestStatus.ERROR) {
                                onFail(resData.error?.errorMsg ?: "验证失败")
                            }
                        }
                        -1,488888888-> {
                            val  r = ResultData.error<CashOutResultModel>(AppException(-1, result?.resultMessage))
                            if (r.requestStatus == RequestStatus.SUCCESS) {
                                r.data?.let { onSuccess(it) }
                            } else if (r.requestStatus == RequestStatus.ERROR) {
                                onFail(r.error?.errorMsg ?: "验证失败")
                            }
                        }
                        else->{
                            // As in sendMsg, a null result yields exception code -100.
                            val  r = ResultData.error<CashOutResultModel>(AppException(result?.resultCode?:-100, result?.resultMessage))
                            if (r.requestStatus == RequestStatus.SUCCESS) {
                                r.data?.let { onSuccess(it) }
                            } else if (r.requestStatus == RequestStatus.ERROR) {
                                onFail(r.error?.errorMsg ?: "验证失败")
                            }
                        }
                    }
                }
                is ApiErrorResponse -> {
                    L.e("出错数据", response.toString())
                    val data = ResultData.error<CashOutResultModel>(response.exception)
                    if (data.requestStatus == RequestStatus.SUCCESS) {
                        data.data?.let { onSuccess(it) }
                    } else if (data.requestStatus == RequestStatus.ERROR) {
                        onFail(data.error?.errorMsg ?: "验证失败")
                    }
                }
                is ApiEmptyResponse -> {
                }
                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }
            val completeData = ResultData.complete(result?.resultData)
            if (completeData.requestStatus == RequestStatus.SUCCESS) {
                // Receives result?.resultData, so after an error or empty response the data is
                // null and this branch cannot call onSuccess.
                completeData.data?.let { onSuccess(it) }
            } else if (completeData.requestStatus == RequestStatus.ERROR) {
                onFail(completeData.error?.errorMsg ?: "验证失败")
            }
        }
    }

}
