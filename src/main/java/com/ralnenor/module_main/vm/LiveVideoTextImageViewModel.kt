/*
 * Loads one page of live image-and-text list items and hands each outcome to the list base class
 * through onLoadListSuccess or onLoadError. load stores the request in a RequestAction, then runs
 * the steps in viewModelScope in a fixed order: an optional cache read that can end the run, a
 * start state, the network call, an optional cache save, a success or error state, and a complete
 * state. Every state object goes through the same when on requestStatus, and only SUCCESS and
 * ERROR reach the base class.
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
import com.ralnenor.module_main.model.LiveImageAndTextLiveModel
import com.ralnenor.module_main.model.ResultList
import com.ralnenor.module_main.net.myApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

class LiveVideoTextImageViewModel(application: Application) :
    BaseListViewModel<LiveImageAndTextLiveModel>(application) {
    /**
     * params[0] and the inherited pageNumber and pageSize are read only when the api lambda runs
     * inside the coroutine, not when load is called. A missing or non-String first argument throws
     * there, and the catch around the call turns it into an error response.
     */
    override fun load(vararg params: Any?) {
        val action = RequestAction<ResultList<LiveImageAndTextLiveModel>>()
        action.api {
            myApiService().getLiveVideoDetail(
                params[0] as String,
                pageNumber,
                pageSize,
            )
        }

        // Everything below runs in viewModelScope, so the steps stop if that scope is cancelled.
        viewModelScope.launch {
            // A usable cached value ends the request early
            action.mLoadCache?.invoke()?.run {
                // Passes true here, while the network success branch passes false.
                ResultData.success(value!!.resultData, true).run {
                    when (requestStatus) {
                        RequestStatus.SUCCESS -> {
                            onLoadListSuccess(data?.list)
                        }
                        RequestStatus.ERROR -> {
                            onLoadError(error?.errCode, error?.errorMsg)
                        }
                        else -> {

                        }
                    }
                    // Returns from the whole launch block, so a cache hit emits no start, network
                    // or complete state.
                    return@launch
                }
            }
            // start carries no data. Any status other than SUCCESS or ERROR falls into the empty
            // branch.
            ResultData.start<ResultList<LiveImageAndTextLiveModel>>()
                .run {
                    when (requestStatus) {
                        RequestStatus.SUCCESS -> {
                            onLoadListSuccess(data?.list)
                        }
                        RequestStatus.ERROR -> {
                            onLoadError(error?.errCode, error?.errorMsg)
                        }
                        else -> {

                        }
                    }
                }

            // Catching Throwable keeps any failure of the call inside the coroutine.
            // ExceptionHandle converts it, and it reaches the when below as a response.
            val response: ApiResponse<AppResult<ResultList<LiveImageAndTextLiveModel>>> = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }

            val result = when (response) {
                is ApiEmptyResponse -> null
                is ApiSuccessResponse -> {
                    // A null transform skips the cache save and ends in the last error branch.
                    val result = action.transformer?.invoke(response.body)
                    if (result != null) {
                        action.mSaveCache?.let {
                            // withContext suspends until the save finishes, so the state below is
                            // emitted only after the cache is written.
                            withContext(Dispatchers.IO) {
                                it(result)
                            }
                        }
                    }
                    // Code 0 is success; -1 and 488888888 are reported with code -1
                    if (result != null && result.code == 0) {
                        ResultData.success(result.resultData, false, result.msg)
                    } else if (result?.code == -1 || result?.code == 488888888) {
                        ResultData.error<ResultList<LiveImageAndTextLiveModel>>(
                            AppException(
                                -1,
                                result?.resultMessage
                            )
                        )
                    } else {
                        // This branch reads resultCode, a field separate from the code tested
                        // above. For example, resultCode 5 with message m gives AppException(5,
                        // m), and a null result gives code -100 with a null message.
                        ResultData.error<ResultList<LiveImageAndTextLiveModel>>(
                            AppException(
                                result?.resultCode ?: -100,
                                result?.resultMessage
                            )
                        )
                    }.run {
                        when (requestStatus) {
                            RequestStatus.SUCCESS -> {
                                onLoadListSuccess(data?.list)
                            }
                            RequestStatus.ERROR -> {
                                onLoadError(error?.errCode, error?.errorMsg)
                            }
                            else -> {

                            }
                        }
                    }
                    // The transformed result is this branch's value even for error codes, so
                    // complete still receives its resultData.
                    result
                }
                is ApiErrorResponse -> {
                    // Logs the full response under a fixed tag before the error state is built.
                    L.e("\u51fa\u9519\u6570\u636e", response.toString())
                    ResultData.error<ResultList<LiveImageAndTextLiveModel>>(response.exception)
                        .run {
                            when (requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    onLoadListSuccess(data?.list)
                                }
                                RequestStatus.ERROR -> {
                                    onLoadError(error?.errCode, error?.errorMsg)
                                }
                                else -> {

                                }
                            }
                        }
                    // Yields null, so complete receives no data.
                    null
                }
            }

            // Runs after every non-cache path, errors included. Whether it reaches
            // onLoadListSuccess or onLoadError depends on the status that complete sets.
            ResultData.complete(result?.resultData)
                .run {
                    when (requestStatus) {
                        RequestStatus.SUCCESS -> {
                            onLoadListSuccess(data?.list)
                        }
                        RequestStatus.ERROR -> {
                            onLoadError(error?.errCode, error?.errorMsg)
                        }
                        else -> {

                        }
                    }
                }
        }
    }

}
