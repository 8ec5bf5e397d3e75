/*
 * Loads the service search list for a query and reports each request stage to the list callbacks
 * of BaseListViewModel. load builds a RequestAction whose api lambda calls the search endpoint.
 * Inside viewModelScope it first tries the action's cache, then emits a start state, runs the
 * request, turns the response into a success or error ResultData and finally emits a complete
 * state. Every state goes through dispatchState, which forwards only SUCCESS and ERROR to
 * onLoadListSuccess and onLoadError.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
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
import com.ralnenor.module_main.model.OneStepServiceHallModel
import com.ralnenor.module_main.net.apiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * @packAge com.ralnenor.module_main.vm
 * @description 服务搜索ViewModel
 */
class ServiceSearchViewModel(application: Application) :
    BaseListViewModel<OneStepServiceHallModel>(application) {

    override fun load(vararg params: Any?) {
        val action: RequestAction<List<OneStepServiceHallModel>> =
            RequestAction<List<OneStepServiceHallModel>>().apply {
                api {
                    // params[0] is read only when this lambda runs inside runCatching, so a
                    // missing or non-String first argument is caught there and becomes an error
                    // response instead of crashing the coroutine.
                    apiService().getServiceSearchList(params[0] as String)
                }
            }
        viewModelScope.launch {
            // When the cache lambda and its mapped value are both non-null, the cached list is
            // dispatched as a success flagged true and the launch returns, skipping the network
            // call and the start and complete states.
            action.mLoadCache?.invoke()?.let { cache ->
                Transformations.map(MutableLiveData(cache.value!!.resultData)) {
                    ResultData.success(it, true)
                }.value?.apply {
                    dispatchState(this)
                    return@launch
                }
            }

            // Emitted before the request; dispatchState forwards it only if its status is SUCCESS
            // or ERROR.
            ResultData.start<List<OneStepServiceHallModel>>().apply {
                dispatchState(this)
            }

            val net = runCatching {
                // A thrown exception is turned into an error response by ExceptionHandle, so every
                // failure reaches the ApiErrorResponse branch.
                ApiResponse.create(action.api?.invoke())
            }.getOrElse {
                ApiResponse.create(ExceptionHandle.handleException(it))
            }.let {
                when (it) {
                    is ApiEmptyResponse -> null as AppResult<List<OneStepServiceHallModel>>?
                    is ApiSuccessResponse -> {
                        // Saving runs on Dispatchers.IO before the code check, so results with
                        // failing codes are saved too.
                        val transformer = action.transformer?.invoke(it.body)?.also { transformResult ->
                            //保存数据
                            action.mSaveCache?.let { saveCache ->
                                withContext(Dispatchers.IO) {
                                    saveCache(transformResult)
                                }
                            }
                        }
                        //根据Code决定业务逻辑请求失败，也需要通知ui还原
                        when (transformer?.code) {
                            // Code 0 passes false as the second argument, where the cache path
                            // passes true.
                            0 -> {
                                ResultData.success(
                                    transformer!!.resultData,
                                    false,
                                    transformer.msg
                                )
                            }
                            -1, 488888888 -> {
                                // Codes -1 and 488888888 both report errCode -1 with the server's
                                // resultMessage.
                                ResultData.error<List<OneStepServiceHallModel>>(
                                    AppException(
                                        -1,
                                        transformer?.resultMessage
                                    )
                                )
                            }
                            else -> {
                                // Any other code, including a null transformer result, uses
                                // resultCode; for example, a null transformer gives
                                // AppException(-100, null).
                                ResultData.error<List<OneStepServiceHallModel>>(
                                    AppException(
                                        transformer?.resultCode ?: -100,
                                        transformer?.resultMessage
                                    )
                                )
                            }
                        }.apply {
                            dispatchState(this)
                        }
                        // The transformed result becomes net, so the complete state below carries
                        // its resultData.
                        transformer
                    }
                    is ApiErrorResponse -> {
                        L.e("出错数据", it.toString())
                        ResultData.error<List<OneStepServiceHallModel>>(it.exception).apply {
                            dispatchState(this)
                        }
                        // Error and empty responses both yield null, so complete is sent with null
                        // data.
                        null as AppResult<List<OneStepServiceHallModel>>?
                    }
                }
            }

            ResultData.complete(net?.resultData).apply {
                dispatchState(this)
            }
        }
    }

    // Forwards a request state to the list callbacks
    private fun dispatchState(data: ResultData<List<OneStepServiceHallModel>>) {
        // Other statuses fall into the empty branch; a null error passes a null code and message
        // to onLoadError.
        when (data.requestStatus) {
            RequestStatus.SUCCESS -> onLoadListSuccess(data.data)
            RequestStatus.ERROR -> onLoadError(data.error?.errCode, data.error?.errorMsg)
            else -> {
            }
        }
    }

}
