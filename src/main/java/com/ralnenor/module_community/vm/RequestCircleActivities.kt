/*
 * Loads a circle's activity list and passes each outcome to the view model's onLoadListSuccess or
 * onLoadError callbacks. If the action supplies a cached result, that result is delivered and the
 * call ends before any network request. Otherwise the start state is dispatched and the action's
 * api is called. A successful body is transformed and saved on the IO dispatcher, and its code
 * selects a success or error result. Every branch uses the same dispatch: SUCCESS converts the
 * list through communityDetailActCovert, ERROR reports the code and message, and any other status
 * does nothing.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function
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
import com.ralnenor.module_community.net.communityDetailActCovert
import com.ralnenor.module_community.net.entiy.PostActivityDetailEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

suspend inline fun CommunityDetailListViewModel.requestCircleActivities(action: RequestAction<Any?>) {
    // 先走缓存
    when(val cacheResult = action.mLoadCache?.invoke()?.let { it.value!! }) {
        null -> { /* 缓存不存在, 则在下面发起网络请求 */ }
        // 如果缓存存在
        else -> {
            // Cached data is wrapped with the flag true, while the fresh network result below uses
            // false.
            val cacheLiveData = MutableLiveData<ResultData<Any?>>(
                    ResultData.success(cacheResult.resultData, true))
            // The MutableLiveData constructor sets the value immediately, so this value is
            // non-null and the return below is reached whenever a cache entry exists.
            cacheLiveData.value?.let { resultData ->
                if (resultData.requestStatus == RequestStatus.SUCCESS) {
                    resultData.data?.let {
                        // The cached data must be an AppListResult, or the cast throws
                        // ClassCastException.
                        communityDetailActCovert((it as AppListResult<PostActivityDetailEntity>).returnData).let(::onLoadListSuccess)
                    }
                } else if (resultData.requestStatus == RequestStatus.ERROR) {
                    onLoadError(resultData.error?.errCode, resultData.error?.errorMsg)
                }
                // Returning here skips the start state, the network call and the final complete
                // state.
                return
            }
        }
    }
    // Callbacks fire here only if the start state reports SUCCESS with data, or ERROR.
    ResultData.start<AppListResult<PostActivityDetailEntity>>().let { resultData ->
        if (resultData.requestStatus == RequestStatus.SUCCESS) {
            resultData.data?.let {
                communityDetailActCovert(it.returnData).let(::onLoadListSuccess)
            }
        } else if (resultData.requestStatus == RequestStatus.ERROR) {
            onLoadError(resultData.error?.errCode, resultData.error?.errorMsg)
        }
    }

    // Any throwable from the api call other than cancellation is turned into an error response;
    // cancellation is rethrown so the coroutine stops.
    val response: ApiResponse<out AppResult<Any?>> = try {
        // A null api passes null to ApiResponse.create, and a cancellation raised while suspended
        // here is rethrown below.
        val data = action.api?.invoke()
        val response = ApiResponse.create(data)
        response
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        // handleException converts the throwable, and the response is built from that result
        // instead of the throwable propagating.
        val response = ApiResponse.create<AppResult<Any?>>(ExceptionHandle.handleException(e))
        response
    }

    // Stays null unless the response succeeds and the transformer returns a value, in which case
    // complete later receives null data.
    var saveCache: AppResult<Any?>? = null

    // 根据不同的 response 处理不同的数据
    when(response) {
        is ApiSuccessResponse -> {
            // 返回成功请求的数据
            saveCache = action.transformer?.invoke(response.body)?.also {
                // The save runs on the IO dispatcher, and this coroutine waits for it to finish
                // before the code is checked.
                action.mSaveCache?.let { callback ->
                    withContext(Dispatchers.IO) {
                        callback.invoke(it)
                    }
                }
            }

            // A null saveCache gives a null code, which falls to the else branch; for example,
            // with no transformer the result is AppException(-100, null).
            val code: Int? = saveCache?.code
            when (code) {
                0 -> {
                    // Code 0 succeeds with the saved resultData and msg, using the flag false
                    // where the cached path used true.
                    ResultData.success(saveCache?.resultData, false, saveCache?.msg)
                            .let { resultData ->
                                if (resultData.requestStatus == RequestStatus.SUCCESS) {
                                    resultData.data?.let {
                                        communityDetailActCovert((it as AppListResult<PostActivityDetailEntity>).returnData).let(::onLoadListSuccess)
                                    }
                                } else if (resultData.requestStatus == RequestStatus.ERROR) {
                                    onLoadError(resultData.error?.errCode, resultData.error?.errorMsg)
                                }
                            }
                }
                -1,
                488888888 -> {
                    // Both -1 and 488888888 report error code -1 whatever resultCode holds, with
                    // resultMessage as the text.
                    ResultData.error<AppListResult<PostActivityDetailEntity>>(
                            AppException(-1,
                                    saveCache?.resultMessage)
                    ).let { resultData ->
                        if (resultData.requestStatus == RequestStatus.SUCCESS) {
                            resultData.data?.let {
                                communityDetailActCovert((it as AppListResult<PostActivityDetailEntity>).returnData).let(::onLoadListSuccess)
                            }
                        } else if (resultData.requestStatus == RequestStatus.ERROR) {
                            onLoadError(resultData.error?.errCode, resultData.error?.errorMsg)
                        }
                    }
                }
                else -> {
                    // Any other code reports resultCode, or -100 when it is null; for example,
                    // code 7 with resultCode 7 yields AppException(7, resultMessage).
                    ResultData.error<AppListResult<PostActivityDetailEntity>>(
                            AppException(saveCache?.resultCode ?: -100,
                                    saveCache?.resultMessage)
                    ).let { resultData ->
                        if (resultData.requestStatus == RequestStatus.SUCCESS) {
                            resultData.data?.let {
                                communityDetailActCovert((it as AppListResult<PostActivityDetailEntity>).returnData).let(::onLoadListSuccess)
                            }
                        } else if (resultData.requestStatus == RequestStatus.ERROR) {
                            onLoadError(resultData.error?.errCode, resultData.error?.errorMsg)
                        }
                    }
                }
            }

        }
        is ApiErrorResponse -> {
            // The error response is logged before its exception is reported through onLoadError.
            L.e("出错数据", response.toString())
            ResultData.error<AppListResult<PostActivityDetailEntity>>(response.exception).let { resultData ->
                if (resultData.requestStatus == RequestStatus.SUCCESS) {
                    resultData.data?.let {
                        communityDetailActCovert((it as AppListResult<PostActivityDetailEntity>).returnData).let(::onLoadListSuccess)
                    }
                } else if (resultData.requestStatus == RequestStatus.ERROR) {
                    onLoadError(resultData.error?.errCode, resultData.error?.errorMsg)
                }
            }
        }
        is ApiEmptyResponse -> {
            // 返回空时不做处理, 由下面的 complete 收尾
        }
    }
    // Dispatched on every network path, including errors and empty responses; if complete carries
    // SUCCESS, a saved list can reach onLoadListSuccess a second time.
    ResultData.complete(saveCache?.resultData as AppListResult<PostActivityDetailEntity>?).let { resultData ->
        if (resultData.requestStatus == RequestStatus.SUCCESS) {
            resultData.data?.let {
                communityDetailActCovert((it as AppListResult<PostActivityDetailEntity>).returnData).let(::onLoadListSuccess)
            }
        } else if (resultData.requestStatus == RequestStatus.ERROR) {
            onLoadError(resultData.error?.errCode, resultData.error?.errorMsg)
        }
    }
}
