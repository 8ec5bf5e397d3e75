/*
 * Runs one request for a draft's detail and reports the outcome only through the onSuccess and
 * onError callbacks. execute first asks the action's cache loader, and if the mapped cache
 * LiveData already holds a value, that value is reported and the network is skipped. Otherwise it
 * reports a start state, calls the action's api, turns the transformed response into a ResultData
 * by its result code, optionally saves that result to cache on the IO dispatcher, and finally
 * reports a complete state. Every stage's ResultData goes through the same SUCCESS/ERROR switch,
 * so a callback fires for each stage whose status is one of those two.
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
import com.ralnenor.module_main.model.HomeNewsBean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

class ManuscriptDetailRequest(
    private val action: RequestAction<Any?>,
    private val onSuccess: (HomeNewsBean) -> Unit,
    private val onError: (String) -> Unit
) {

    suspend fun execute() {
        // With no cache loader, or when the loader returns null, execution falls through to the
        // network path.
        val loadCache = action.mLoadCache
        if (loadCache != null) {
            val resultData = loadCache.invoke()
            if (resultData != null) {
                val resultCacheData = MutableLiveData<Any?>(resultData.value!!.resultData)
                val cacheLiveData = Transformations.map(resultCacheData, ManuscriptDetailResultMapper)
                // The cache is used only when the mapped LiveData already holds a value; the
                // return below then ends execute without a network request, whatever the cached
                // status was.
                if (cacheLiveData.value != null) {
                    val cacheResponse = cacheLiveData.value!!
                    when (cacheResponse.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            // A SUCCESS whose data is null is reported through onError with a
                            // fixed message instead of reaching onSuccess.
                            val bean = cacheResponse.data as HomeNewsBean?
                            if (bean != null) onSuccess(bean) else onError("获取不到草稿信息")
                        }

                        RequestStatus.ERROR -> {
                            onError(cacheResponse.error?.errorMsg ?: "获取草稿信息失败")
                        }

                        else -> {}
                    }
                    return
                }
            }
        }

        // The start state is reported before the network call; statuses other than SUCCESS and
        // ERROR are ignored by every switch in this method.
        var startResultData: ResultData<Any> = ResultData.start<Any>()
        when (startResultData.requestStatus) {
            RequestStatus.SUCCESS -> {
                val bean = startResultData.data as HomeNewsBean?
                if (bean != null) onSuccess(bean) else onError("获取不到草稿信息")
            }

            RequestStatus.ERROR -> {
                onError(startResultData.error?.errorMsg ?: "获取草稿信息失败")
            }

            else -> {}
        }

        // Any thrown exception other than cancellation is converted into an error response, so the
        // branches below always see a typed response.
        val apiResponse: ApiResponse<*> = try {
            ApiResponse.create(action.api?.invoke())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            ApiResponse.create(ExceptionHandle.handleException(e))
        }

        // result stays null unless the success branch sets it, so for empty or error responses the
        // final complete state carries null data.
        var result: AppResult<*>? = null
        when (apiResponse) {
            is ApiEmptyResponse<*> -> {
                // 空响应，nothing to do
            }

            is ApiSuccessResponse<*> -> {
                @Suppress("UNCHECKED_CAST")
                result = action.transformer?.invoke(apiResponse.body)

                // The result is saved only when both it and a saver exist; the save runs on the IO
                // dispatcher and execute suspends until it finishes.
                val saveCache = action.mSaveCache
                if (result != null && saveCache != null) {
                    withContext(Dispatchers.IO) {
                        saveCache.invoke(result as AppResult<*>)
                    }
                }

                // Code 0 becomes a success with the result's data and message; -1 and 488888888
                // both become an error with code -1; anything else becomes an error with
                // resultCode, or -100 when that is null. For example, a null transformer result
                // gives a null code, so the else branch yields AppException(-100, null).
                val code = result?.code
                when (code) {
                    0 -> {
                        startResultData = ResultData.success<Any>(result!!.resultData, false, result.msg)
                    }

                    -1, 488888888 -> {
                        startResultData = ResultData.error<Any>(
                            AppException(-1, result?.resultMessage)
                        )
                    }

                    else -> {
                        startResultData = ResultData.error<Any>(
                            AppException(result?.resultCode ?: -100, result?.resultMessage)
                        )
                    }
                }

                when (startResultData.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        val bean = startResultData.data as HomeNewsBean?
                        if (bean != null) onSuccess(bean) else onError("获取不到草稿信息")
                    }
                    RequestStatus.ERROR -> {
                        onError(startResultData.error?.errorMsg ?: "获取草稿信息失败")
                    }
                    else -> {}
                }
            }

            is ApiErrorResponse<*> -> {
                // The failed response is logged, then its exception becomes an ERROR state that is
                // reported through onError.
                L.e("出错数据", apiResponse.toString())
                startResultData = ResultData.error<Any>(apiResponse.exception)
                when (startResultData.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        val bean = startResultData.data as HomeNewsBean?
                        if (bean != null) onSuccess(bean) else onError("获取不到草稿信息")
                    }
                    RequestStatus.ERROR -> {
                        onError(startResultData.error?.errorMsg ?: "获取草稿信息失败")
                    }
                    else -> {}
                }
            }
        }

        // The complete state is reported after every network path, including the empty response.
        startResultData = ResultData.complete<Any>(result?.resultData)
        when (startResultData.requestStatus) {
            RequestStatus.SUCCESS -> {
                val bean = startResultData.data as HomeNewsBean?
                if (bean != null) onSuccess(bean) else onError("获取不到草稿信息")
            }
            RequestStatus.ERROR -> {
                onError(startResultData.error?.errorMsg ?: "获取草稿信息失败")
            }
            else -> {}
        }
    }
}
