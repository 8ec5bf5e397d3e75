/*
 * Runs a list request for a FansFollowViewModel and reports its outcome to the model's
 * list-success or error handlers. A cached result from mLoadCache is mapped through
 * FansShanhaihaoMapper first. When that yields a value, it is reported and the request ends there.
 * Otherwise a start state is reported and api is invoked. Its response is turned into a ResultData
 * by code, with a transformed success also saved through mSaveCache on the IO dispatcher. A
 * complete state built from the transformed data is reported last.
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
import com.ralnenor.module_main.model.PersonFollowModel

internal suspend fun RequestAction<Any?>.requestShanhaihaoList(model: FansFollowViewModel) {
    // A usable cached result ends the request early
    mLoadCache?.invoke()?.run {
        // value!! throws if the cached result holds no value; its resultData is wrapped in a fresh
        // MutableLiveData so FansShanhaihaoMapper can map it.
        val map = Transformations.map(MutableLiveData(value!!.resultData), FansShanhaihaoMapper)
        if (map.value != null) {
            map.value!!.run {
                when {
                    requestStatus == RequestStatus.SUCCESS -> {
                        // Because of type erasure the cast checks only that data is a List, and
                        // null data throws.
                        model.onLoadListSuccess(data as List<PersonFollowModel>)
                    }
                    requestStatus == RequestStatus.ERROR -> {
                        model.onLoadError(error?.errCode, error?.errorMsg)
                    }
                }
            }
            // Returning here skips the network call, so cached data gets no start or complete
            // state.
            return
        }
    }
    // Each when here handles only SUCCESS and ERROR; any other status reaches the model as
    // nothing.
    ResultData.start<List<PersonFollowModel>>().run {
        when {
            this.requestStatus == RequestStatus.SUCCESS -> {
                model.onLoadListSuccess(data as List<PersonFollowModel>)
            }
            this.requestStatus == RequestStatus.ERROR -> {
                model.onLoadError(error?.errCode, error?.errorMsg)
            }
        }
    }
    // A Throwable from api or from create goes to ExceptionHandle and is wrapped in a response
    // instead of propagating.
    val response = try {
        ApiResponse.create(api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    // Kept outside the when so the final complete step can read its resultData; it stays null for
    // empty and error responses.
    var apiResult: AppResult<Any?>? = null
    val result: ResultData<*>? = response.run {
        when (response) {
            is ApiEmptyResponse -> {
                // An empty response gives a null result, so the result step below reports nothing.
                null
            }
            is ApiSuccessResponse -> {
                // With no transformer, apiResult stays null: nothing is cached and the code falls
                // to the else branch, giving an error with code -100.
                apiResult = transformer?.invoke(
                    (response as ApiSuccessResponse<AppResult<Any?>>).body
                )
                apiResult?.let { saved ->
                    mSaveCache?.let { saveCache ->
                        withContext(Dispatchers.IO) {
                            runPostFollowCallback(saveCache, saved)
                        }
                    }
                }
                (when (apiResult?.code) {
                    0 -> {
                        // Code 0 is the only success, carrying the message as the third argument.
                        ResultData.success<Any?>(
                            apiResult!!.resultData,
                            false,
                            apiResult!!.msg
                        )
                    }
                    -1, 488888888 -> {
                        // Both of these codes become an error whose errCode is -1.
                        ResultData.error<Any?>(
                            AppException(
                                -1,
                                apiResult?.resultMessage
                            )
                        )
                    }
                    else -> {
                        // Any other code keeps resultCode as errCode, or -100 when that is null.
                        ResultData.error<Any?>(
                            AppException(
                                apiResult?.resultCode ?: -100,
                                apiResult?.resultMessage
                            )
                        )
                    }
                })
            }
            is ApiErrorResponse -> {
                L.e("出错数据", response.toString())
                // The exception wrapped by ApiErrorResponse goes to the model unchanged.
                ResultData.error<Any?>((response as ApiErrorResponse<*>).exception)
            }
        }
    }
    result?.run {
        when {
            requestStatus == RequestStatus.SUCCESS -> {
                model.onLoadListSuccess(data as List<PersonFollowModel>)
            }
            requestStatus == RequestStatus.ERROR -> {
                model.onLoadError(error?.errCode, error?.errorMsg)
            }
        }
    }

    // Complete is reported after every non-cached request, errors included, with the transformed
    // data or null.
    ResultData.complete(apiResult?.resultData).run {
        when {
            this.requestStatus == RequestStatus.SUCCESS -> {
                model.onLoadListSuccess(data as List<PersonFollowModel>)
            }
            this.requestStatus == RequestStatus.ERROR -> {
                model.onLoadError(error?.errCode, error?.errorMsg)
            }
        }
    }
}
