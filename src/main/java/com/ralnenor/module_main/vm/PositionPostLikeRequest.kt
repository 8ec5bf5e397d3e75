/*
 * Runs a like request from a RequestAction and turns each stage into a dataChange(success,
 * position, message) call for the list item at position. The stages come in a fixed order. First
 * comes an optional cache hit mapped through PostLikeMapper, then start, then the api call with
 * thrown errors caught. After that comes either the transformed and cached result or the
 * response's exception, and finally complete. Each stage's ResultData is read by the same when on
 * requestStatus. SUCCESS reports true with no message, ERROR reports false with the error message,
 * and any other status reports nothing.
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

/**
 * Runs the like request and reports every resulting status through [dataChange].
 * A cached value, if present, short-circuits the network call.
 */
suspend fun postLikeRequest(
    action: RequestAction<Any?>,
    dataChange:(success: Boolean, position: Int, msg: String?) -> Unit,
    position: Int
) {
    // The loader is called once, and a null return skips straight to the start stage.
    action.mLoadCache?.invoke()?.let {
        // A non-null cache entry with a null value throws here rather than falling through to the
        // network.
        val data = it.value!!.resultData
        // The LiveData is never observed, so the mapped value may be null and the cache branch
        // then falls through to the request.
        Transformations.map(MutableLiveData(data), PostLikeMapper)
            .value?.let {
                // A cache hit is reported exactly like a network result: true for SUCCESS, or
                // false plus the message for ERROR.
                when (it.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        dataChange.invoke(true, position, null)
                    }
                    RequestStatus.ERROR -> {
                        dataChange.invoke(false, position, it.error?.errorMsg)
                    }
                    else -> {}
                }
                // Only a cache hit that maps to a non-null value ends the call here, so the
                // network request is skipped; a null mapped value falls through to the request.
                return
            }

    }
    (ResultData.start<Any?>() as ResultData<*>).let {
        // Whether the start stage calls dataChange depends only on the status ResultData.start
        // sets; if that status is neither SUCCESS nor ERROR, nothing is reported.
        when (it.requestStatus) {
            RequestStatus.SUCCESS -> {
                dataChange.invoke(true, position, null)
            }
            RequestStatus.ERROR -> {
                dataChange.invoke(false, position, it.error?.errorMsg)
            }
            else -> {}
        }
    }
    // Declared outside the when so that the complete stage at the end can read the transformed
    // result; empty and error responses leave it null.
    var appResult: AppResult<*>? = null
    var requestData = try {
        // A null api lambda yields a null body, which ApiResponse.create receives as is.
        ApiResponse.create(action.api?.invoke() as AppResult<*>?)
    } catch (throwable: Throwable) {
        // The converted exception becomes an error response, so a thrown api call reaches the
        // ApiErrorResponse branch below instead of leaving this function.
        val handleException = ExceptionHandle.handleException(throwable)
        ApiResponse.create<AppResult<*>>(handleException)
    }
    requestData.let { req ->
        when (req) {
            is ApiEmptyResponse -> {

            }
            is ApiSuccessResponse -> {
                // Without a transformer the result stays null, so neither the cache write nor the
                // code mapping below succeeds.
                appResult = action.transformer?.invoke(req.body) as AppResult<*>?
                appResult?.let {
                    // The save lambda is not called directly; postLikeSaveCache receives it
                    // together with the transformed result.
                    action.mSaveCache?.let {
                        // The cache is written on the IO dispatcher and this call suspends until
                        // the write returns.
                        withContext(Dispatchers.IO) { postLikeSaveCache(it, appResult!!) }
                    }
                }

                // 0 is success; -1 and 488888888 are reported with code -1
                val rd = when (appResult?.code) {
                    0 -> {
                        // A null msg is sent as an empty string.
                        ResultData.success(appResult?.resultData,false, appResult?.msg ?: "")
                    }
                    -1, 488888888 -> {
                        ResultData.error(
                            AppException(
                                -1,
                                appResult?.resultMessage
                            )
                        )
                    }
                    else -> {
                        // Any other code, including the null code of a missing result, builds an
                        // error whose code is resultCode, or -100 if that is null; only its
                        // message reaches dataChange.
                        ResultData.error(
                            AppException(
                                appResult?.resultCode ?: -100,
                                appResult?.resultMessage
                            )
                        )
                    }
                }

                if (rd != null) {
                    (rd).let {
                        // A code-0 result reports true, and every error code reports false with
                        // the error's message; for example, code -1 sends (false, position, that
                        // message).
                        when (it.requestStatus) {
                            RequestStatus.SUCCESS -> {
                                dataChange.invoke(true, position, null)
                            }
                            RequestStatus.ERROR -> {
                                dataChange.invoke(false, position, it.error?.errorMsg)
                            }
                            else -> {}
                        }
                    }
                }
            }
            is ApiErrorResponse -> {
                L.e("出错数据", req.toString())
                req.let {
                    // The exception from the error response is wrapped, so a failed request
                    // reports false with that exception's errorMsg.
                    ResultData.error<String>(it.exception).let {
                        when (it.requestStatus) {
                            RequestStatus.SUCCESS -> {
                                dataChange.invoke(true, position, null)
                            }
                            RequestStatus.ERROR -> {
                                dataChange.invoke(false, position, it.error?.errorMsg)
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    // The completion status is sent after every network outcome, including empty responses.
    val rd = when (requestData) {
        is ApiSuccessResponse -> ResultData.complete(appResult?.resultData)
        else -> ResultData.complete<Any>(null)
    }

    // The complete stage goes through the same status check; after a success response it carries
    // the transformed resultData, and otherwise null.
    rd?.let {
        when (it.requestStatus) {
            RequestStatus.SUCCESS -> {
                dataChange.invoke(true, position, null)
            }
            RequestStatus.ERROR -> {
                dataChange.invoke(false, position, it.error?.errorMsg)
            }
            else -> {}
        }
    }

}
