/*
 * Runs one forgot-password reset request described by a RequestAction and turns its outcome into
 * the onSuccess callback or a centered toast. invoke first tries the action's cache loader; if
 * that yields a mapped value, it reports it and returns without calling the API. Otherwise it
 * reports a start state and calls the API. It then converts the body with the transformer, saves
 * the result through the save-cache hook, and maps its code to a success or error ResultData.
 * Finally it reports that, then a completion state built from the same converted data.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.ralnenor.lib_base.utils.toastShortCenter
import com.ralnenor.lib_network.base.AppResult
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
 * 忘记密码-重置密码
 */
class ForgetPasswordResetRequest(
    private val action: RequestAction<Any?>,
    val onSuccess: () -> Unit
) {

    suspend fun invoke() {
        action.mLoadCache?.invoke()?.let {
            // The cached LiveData's value is asserted non-null, so a cache loader returning a
            // LiveData with no value throws here.
            val liveData = Transformations.map(MutableLiveData(it.value!!.resultData)) { input ->
                ResultData.success(input, true)
            }
            liveData.value?.let { data ->
                when (data.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        onSuccess()
                    }

                    RequestStatus.ERROR -> {
                        toastShortCenter(data.error?.errorMsg)
                    }

                    else -> {
                    }
                }
                // Returning here skips the network call whenever the cache produced a mapped
                // value.
                return
            }
        }
        val start = ResultData.start<Any>()
        when (start.requestStatus) {
            RequestStatus.SUCCESS -> {
                onSuccess()
            }

            RequestStatus.ERROR -> {
                toastShortCenter(start.error?.errorMsg)
            }

            else -> {
            }
        }

        // Any throwable from the API call is passed to ExceptionHandle and wrapped as a response,
        // so a failure ends in the error toast rather than escaping invoke.
        val response = try {
            ApiResponse.create(action.api?.invoke())
        } catch (e: Throwable) {
            ApiResponse.create(
                ExceptionHandle.handleException(e)
            )
        }

        var appResult: AppResult<Any?>? = null
        val data = when (response) {
            is ApiSuccessResponse -> {
                // Saving runs on Dispatchers.IO for every non-null converted result, before its
                // code is checked, so error results are cached too.
                appResult = action.transformer?.invoke(response.body)
                appResult?.let {
                    action.mSaveCache?.let { mSaveCache ->
                        withContext(Dispatchers.IO) {
                            mSaveCache(it)
                        }
                    }
                }
                // 0 为成功，-1 与 488888888 按失败处理，其余沿用返回的错误码
                when (appResult?.code) {
                    0 -> {
                        ResultData.success(appResult.resultData, false, appResult.msg)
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
                        // Other codes keep resultCode, or -100 when it is null; for example, code
                        // 3 with a null resultCode becomes AppException(-100, resultMessage).
                        ResultData.error(
                            AppException(
                                appResult?.resultCode ?: -100,
                                appResult?.resultMessage
                            )
                        )
                    }
                }
            }
            is ApiErrorResponse -> {
                L.e("出错数据", response.toString())
                ResultData.error(response.exception)
            }
            else -> null
        }

        // data is null when the response is neither a success nor an error type, and then nothing
        // is reported.
        when (data?.requestStatus) {
            RequestStatus.SUCCESS -> {
                onSuccess()
            }
            RequestStatus.ERROR -> {
                toastShortCenter(data?.error?.errorMsg)
            }
            else -> {
            }
        }

        val result = ResultData.complete(appResult?.resultData)
        when(result.requestStatus) {
            RequestStatus.SUCCESS -> {
                onSuccess()
            }
            RequestStatus.ERROR -> {
                toastShortCenter(result.error?.errorMsg)
            }
            else -> {
            }
        }
    }
}
