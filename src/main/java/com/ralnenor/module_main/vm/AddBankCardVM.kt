/*
 * Adds a bank card by sending the four card fields through a RequestAction and reporting the
 * outcome through the success and fail callbacks. Inside viewModelScope, a cached result is used
 * if RequestAction provides one. Otherwise the code checks a start result, calls the API, maps the
 * response to a ResultData, and finally checks a complete result. Each stage's status can trigger
 * a callback, so a caller may receive more than one.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.ApiEmptyResponse
import com.ralnenor.lib_network.request.ApiErrorResponse
import com.ralnenor.lib_network.request.ApiResponse
import com.ralnenor.lib_network.request.ApiSuccessResponse
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.ExceptionHandle
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.module_main.net.apiService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

class AddBankCardVM(application: Application) : BaseViewModel(application) {

    fun addBankCard(bankcard_owner: String,
                    accounts_bank: String,
                    bank_id: String,
                    bankcard_num: String,
                    success: () -> Unit,
                    fail: (String) -> Unit) {
        // Only api is configured here, so the cache and transformer steps below run only if
        // RequestAction supplies them itself.
        val requestAction = RequestAction<Any>()

        requestAction.api {
            apiService().addBankCard(bankcard_owner, accounts_bank, bank_id, bankcard_num)
        }
        viewModelScope.launch {
            // The loaded LiveData must hold a value, because the non-null assertion throws
            // otherwise. Its resultData is wrapped as a success with the flag set to true.
            val cacheRst = requestAction.mLoadCache?.invoke()?.let { value ->
                Transformations.map(MutableLiveData(value.value!!.resultData)) { result ->
                    ResultData.success(result, true)
                }.value
            }
            // cached data short-circuits the network request
            if (cacheRst != null) {
                when (cacheRst.requestStatus) {
                    RequestStatus.SUCCESS -> success()
                    RequestStatus.ERROR -> fail(cacheRst.error?.errorMsg ?: "添加失败")
                    else -> {}
                }
                return@launch
            }
            // The start result is checked with the same status rules as every other stage.
            val rst = ResultData.start<Any?>()
            when (rst.requestStatus) {
                RequestStatus.SUCCESS -> success()
                RequestStatus.ERROR -> fail(rst.error?.errorMsg ?: "添加失败")
                else -> {}
            }
            // Any Throwable from the API call, except cancellation, is turned into an error
            // response instead of escaping the coroutine.
            val response = try {
                ApiResponse.create(requestAction.api?.invoke())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            var completeData: Any? = null
            val dataRst = when (response) {
                is ApiEmptyResponse -> {
                    null
                }
                is ApiSuccessResponse -> {
                    // If the transformer is absent or returns null, dataBean is null, and the when
                    // below falls to its else branch, giving an error with code -100 and a null
                    // message.
                    val dataBean = requestAction.transformer?.invoke(response.body)
                    if (dataBean != null) {
                        // The cache is saved before the code is examined, so responses that carry
                        // an error code are cached too.
                        requestAction.mSaveCache?.let { saveCache ->
                            withContext(Dispatchers.IO) {
                                saveCache.invoke(dataBean)
                            }
                        }
                    }
                    completeData = dataBean?.resultData
                    when (dataBean?.code) {
                        // Worked example: code 0 gives a success carrying resultData and msg. Code
                        // -1 gives an error with code -1. Code 7 with a null resultCode gives an
                        // error with code -100.
                        0 -> ResultData.success(dataBean.resultData, false, dataBean.msg)
                        -1, 488888888 -> {
                            ResultData.error(AppException(-1, dataBean?.resultMessage))
                        }
                        else -> {
                            ResultData.error(
                                    AppException(dataBean?.resultCode
                                            ?: -100,
                                            dataBean?.resultMessage)
                            )
                        }
                    }
                }
                is ApiErrorResponse -> {
                    L.e("出错数据", response.toString())
                    ResultData.error(response.exception)
                }
            }
            // An empty response leaves dataRst null, so neither callback runs at this stage.
            when (dataRst?.requestStatus) {
                RequestStatus.SUCCESS -> success()
                RequestStatus.ERROR -> fail(dataRst.error?.errorMsg ?: "添加失败")
                else -> {}
            }
            // completeData stays null unless the response was a success, so the final check gets
            // the transformed data only in that case.
            val completed = ResultData.complete(completeData)
            when (completed.requestStatus) {
                RequestStatus.SUCCESS -> success()
                RequestStatus.ERROR -> fail(completed.error?.errorMsg ?: "添加失败")
                else -> {}
            }
        }
    }
}
