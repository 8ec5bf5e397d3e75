/*
 * Loads a follow list for FansFollowViewModel in stages, and each stage ends in the view model's
 * onLoadError or onLoadListSuccess. If the action supplies a cache loader and it yields data, that
 * data is reported and the call ends. Otherwise a start result is reported and the action's api is
 * called. Its body passes through the action's transformer. A non-null transformed result is saved
 * to the cache and then mapped by its code to success or error, after which a completion result is
 * reported. Each stage's ResultData is routed by requestStatus, and statuses other than ERROR and
 * SUCCESS produce no callback.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.module_main.model.PersonFollowModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * Loads the follow list: reports cached data if there is any, otherwise requests it
 * and reports every stage of the request to the view model.
 */
suspend fun FansFollowViewModel.requestFollowList(action: RequestAction<Any?>) {
    action.mLoadCache?.let {
        // A null loader result or a null value skips the cache and falls through to the network
        // request.
        val cache = it.invoke()?.value
        if (cache != null) {
            // Wraps the cached resultData as a success with the flag set to true, where the
            // network success path passes false.
            val cacheLiveData: LiveData<ResultData<Any?>> =
                Transformations.map(MutableLiveData((cache as AppResult<Any?>).resultData)) { d ->
                    ResultData.success(d, true)
                }
            cacheLiveData.value?.let { cacheData ->
                when (cacheData.requestStatus) {
                    RequestStatus.ERROR -> {
                        onLoadError(cacheData.error?.errCode, cacheData.error?.errorMsg)
                    }
                    RequestStatus.SUCCESS -> {
                        onLoadListSuccess((cacheData.data as AppListResult<PersonFollowModel>?)?.returnData)
                    }
                    else -> {
                    }
                }
                // Returning here keeps the network request from running once a cached value has
                // been reported.
                return
            }
        }
    }
    // Reported before the request, through the same status switch that every later stage uses.
    val startLiveData = ResultData.start<Any?>()
    when (startLiveData.requestStatus) {
        RequestStatus.ERROR -> {
            onLoadError(startLiveData.error?.errCode, startLiveData.error?.errorMsg)
        }
        RequestStatus.SUCCESS -> {
            onLoadListSuccess((startLiveData.data as AppListResult<PersonFollowModel>?)?.returnData)
        }
        else -> {
        }
    }

    // Any throwable from the api call is turned into a response by ExceptionHandle, so failures
    // reach the branches below instead of propagating.
    val response = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create<AppResult<Any?>>(ExceptionHandle.handleException(e))
    }

    // Stays null for empty and error responses, so the completion stage then carries null data.
    var appResult: AppResult<Any?>? = null
    when (response) {
        is ApiEmptyResponse -> {
        }
        is ApiSuccessResponse -> {
            // With no transformer, appResult stays null, the cache save is skipped and the code
            // switch takes its else branch.
            appResult =
                action.transformer?.invoke(response.body) as AppResult<Any?>?

            appResult?.let { result ->
                action.mSaveCache?.let {
                    // The cache save is awaited on the IO dispatcher before any status is
                    // reported. It runs for every non-null result, whatever its code.
                    withContext(Dispatchers.IO) {
                        it(result)
                    }
                }
            }

            // Only code 0 counts as success. The codes -1 and 488888888 share one error path, and
            // any other code, or a null result, takes the else branch.
            when (appResult?.code) {
                0 -> {
                    ResultData.success(appResult.resultData, false, appResult.msg)
                        .apply {
                            when (requestStatus) {
                                RequestStatus.ERROR -> {
                                    onLoadError(error?.errCode, error?.errorMsg)
                                }
                                RequestStatus.SUCCESS -> {
                                    onLoadListSuccess((data as AppListResult<PersonFollowModel>?)?.returnData)
                                }
                                else -> {
                                }
                            }
                        }
                }
                -1, 488888888 -> {
                    // Both matched codes are reported with errCode -1 and the result's
                    // resultMessage.
                    ResultData.error<AppException>(
                        AppException(
                            -1,
                            appResult?.resultMessage
                        )
                    ).apply {
                        when (requestStatus) {
                            RequestStatus.ERROR -> {
                                onLoadError(error?.errCode, error?.errorMsg)
                            }
                            RequestStatus.SUCCESS -> {
                                onLoadListSuccess((data as AppListResult<PersonFollowModel>?)?.returnData)
                            }
                            else -> {

                            }
                        }
                    }
                }
                else -> {
                    // Uses resultCode rather than code; for example, a null appResult gives
                    // errCode -100 with a null message.
                    ResultData.error<AppException>(
                        AppException(
                            appResult?.resultCode ?: -100,
                            appResult?.resultMessage
                        )
                    ).apply {
                        when (requestStatus) {
                            RequestStatus.ERROR -> {
                                onLoadError(error?.errCode, error?.errorMsg)
                            }
                            RequestStatus.SUCCESS -> {
                                onLoadListSuccess((data as AppListResult<PersonFollowModel>?)?.returnData)
                            }
                            else -> {

                            }
                        }
                    }
                }
            }
        }
        is ApiErrorResponse<*> -> {
            // Logs the whole response before reporting its exception as an error.
            L.e("出错数据", response.toString())
            ResultData.error<AppException>(response.exception).apply {
                when (requestStatus) {
                    RequestStatus.ERROR -> {
                        onLoadError(error?.errCode, error?.errorMsg)
                    }
                    RequestStatus.SUCCESS -> {
                        onLoadListSuccess((data as AppListResult<PersonFollowModel>?)?.returnData)
                    }
                    else -> {

                    }
                }
            }
        }
    }

    // Runs after every response kind, including empty and error responses, but never after a cache
    // hit, since that path returns early.
    ResultData.complete(appResult?.resultData).apply {
        when (requestStatus) {
            RequestStatus.ERROR -> {
                onLoadError(error?.errCode, error?.errorMsg)
            }
            RequestStatus.SUCCESS -> {
                onLoadListSuccess((data as AppListResult<PersonFollowModel>?)?.returnData)
            }
            else -> {

            }
        }
    }
}
