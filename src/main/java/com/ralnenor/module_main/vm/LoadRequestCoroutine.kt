/*
 * Runs one load for MinePublishViewModel in phases, and routes each phase's ResultData to
 * handleData on SUCCESS or to onLoadError on ERROR. A cache provider can answer first and end the
 * call. Otherwise a start state is emitted and action.api is invoked. The response is wrapped in
 * ApiResponse, with any thrown exception converted by ExceptionHandle. A success body goes through
 * the transformer, is saved to cache on the IO dispatcher, and is then judged by its code. A
 * complete state always ends the network path.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

internal suspend fun MinePublishViewModel.loadRequestCoroutine(
    action: RequestAction<*>,
    vararg params: Any?
) {
    val mLoadCache = action.mLoadCache
    if (mLoadCache != null) {
        val invoke = mLoadCache.invoke()
        if (invoke != null) {
            // The cached LiveData must already hold a value, or the !! throws.
            val resultData = invoke.value!!.resultData
            val resultDataMutableLiveData = MutableLiveData(resultData)
            val data = Transformations.map(resultDataMutableLiveData, LoadResultMapper)

            // The cache answers the call only when the mapped value is non-null. Otherwise
            // execution falls through to the network request below.
            if (data.value != null) {

                val resultData = data.value!!

                when (resultData.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        handleData(resultData.data, *params)
                    }

                    RequestStatus.ERROR -> {
                        onLoadError(resultData.error?.errCode, resultData.error?.errorMsg)
                    }
                    else -> {
                    }
                }

                // Returning here skips the start, network and complete phases entirely.
                return
            }
        }
    }

    // The start state is routed like every other state, so whether a handler runs depends only on
    // the status it carries.
    val loadingData = ResultData.start<List<Any>>()
    when (loadingData.requestStatus) {
        RequestStatus.SUCCESS -> {
            handleData(loadingData.data, *params)
        }

        RequestStatus.ERROR -> {
            onLoadError(loadingData.error?.errCode, loadingData.error?.errorMsg)
        }
        else -> {
        }
    }

    // A throwing api call becomes an error response instead of escaping this coroutine. A null api
    // passes null to ApiResponse.create.
    val response = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }

    // appResult stays null for empty and error responses, so the final complete state then carries
    // null data.
    var appResult: AppResult<*>? = null
    when (response) {
        is ApiEmptyResponse -> {

        }
        is ApiSuccessResponse -> {
            // A missing transformer leaves appResult null, and the code check below then lands in
            // the else branch.
            appResult = action.transformer?.invoke(response.body)
            if (appResult != null) {
                val mSaveCache = action.mSaveCache
                if (mSaveCache != null) {
                    // The save finishes on IO before the code is examined, so the cache is written
                    // even when the code means failure.
                    withContext(Dispatchers.IO) {
                        saveCacheResult(mSaveCache,appResult)

                    }
                }
            }

            val resultCode = appResult?.code

            // With no result, the code is null and the else branch reports AppException(-100,
            // null). Code 0 guarantees a non-null appResult, so the !! below holds.
            when(resultCode) {
                0 -> {
                    val resultData = ResultData.success(appResult!!.resultData, false, appResult!!.msg)
                    when (resultData.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            handleData(resultData.data, *params)
                        }

                        RequestStatus.ERROR -> {
                            onLoadError(resultData.error?.errCode, resultData.error?.errorMsg)
                        }
                        else -> {
                        }
                    }
                }
                -1,488888888 -> {
                    // Both -1 and 488888888 are reported with errCode -1 and the result's message.
                    val resultData = ResultData.error(AppException(-1,appResult?.resultMessage))
                    when (resultData.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            handleData(resultData.data, *params)
                        }

                        RequestStatus.ERROR -> {
                            onLoadError(resultData.error?.errCode, resultData.error?.errorMsg)
                        }
                        else -> {
                        }
                    }

                }
                else ->{
                    // no result at all is reported with code -100
                    val resultData = ResultData.error(AppException(appResult?.resultCode?: -100,appResult?.resultMessage))
                    when (resultData.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            handleData(resultData.data, *params)
                        }

                        RequestStatus.ERROR -> {
                            onLoadError(resultData.error?.errCode, resultData.error?.errorMsg)
                        }
                        else -> {
                        }
                    }

                }
            }
        }
        is ApiErrorResponse -> {
            // Error responses only log and report; appResult is left null.
            L.e("出错数据",response.toString())
            val resultData = ResultData.error<List<Any?>>(response.exception)
            when (resultData.requestStatus) {
                RequestStatus.SUCCESS -> {
                    handleData(resultData.data, *params)
                }

                RequestStatus.ERROR -> {
                    onLoadError(resultData.error?.errCode, resultData.error?.errorMsg)
                }
                else -> {
                }
            }
        }
    }

    // Runs after every network outcome, so callers can rely on a final state even after errors.
    val loadEndData = ResultData.complete<List<Any?>>(appResult?.resultData)
    when (loadEndData.requestStatus) {
        RequestStatus.SUCCESS -> {
            handleData(loadEndData.data, *params)
        }

        RequestStatus.ERROR -> {
            onLoadError(loadEndData.error?.errCode, loadEndData.error?.errorMsg)
        }
        else -> {
        }
    }
}
