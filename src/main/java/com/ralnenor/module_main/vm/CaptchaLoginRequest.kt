/*
 * Runs one captcha login through a RequestAction and reports every outcome to LoginViewModel's
 * captchaLoginLiveData. It first tries the action's cache loader and, if that gives a readable
 * value, reports it and stops; otherwise it reports a start state, calls the action's api,
 * transforms and caches the body, and classifies it by result code. Each state is turned into a
 * ResultData and handled the same way: SUCCESS hands the LoginResult to getUserInfo, and ERROR
 * runs checkErrorCode and posts false with a message. A final complete state is reported after the
 * remote step.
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
import com.ralnenor.module_main.model.LoginResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

internal class CaptchaLoginRequest(
    private val action: RequestAction<Any?>,
    private val viewModel: LoginViewModel
) {
    /**
     * Must run in a coroutine because saving to the cache switches to Dispatchers.IO.
     */
    suspend fun run() {
        // 1. load cache
        val cacheLiveData = action.mLoadCache?.invoke()
        if (cacheLiveData != null) {
            // The cache LiveData must already hold a value here, or the non-null assertion throws.
            val value = cacheLiveData.value!!.resultData
            val dataLiveData = Transformations.map(
                MutableLiveData(value),
                { data -> ResultData.success(data, true) }
            )
            //直接返回缓存数据
            if (dataLiveData.value != null) {
                val resultData = dataLiveData.value!!
                // The same branch appears for every state: SUCCESS passes the data to getUserInfo
                // on captchaLoginLiveData, and ERROR posts false with the error's message, or
                // "登录失败" when the message is null; any other status posts nothing.
                if (resultData.requestStatus == RequestStatus.SUCCESS) {
                    viewModel.getUserInfo(
                        resultData.data as LoginResult?,
                        viewModel.captchaLoginLiveData
                    )
                } else if (resultData.requestStatus == RequestStatus.ERROR) {
                    viewModel.checkErrorCode(resultData.error)
                    viewModel.captchaLoginLiveData.postValue(
                        false to (resultData.error?.errorMsg
                            ?: "登录失败")
                    )
                }
                // A cache hit ends the call, so the start, remote and complete steps never run.
                return
            }
        }

        // The start state goes through the same status branch, so it reaches the view model only
        // if ResultData.start reports SUCCESS or ERROR.
        val startData = ResultData.start<Any?>()
        if (startData.requestStatus == RequestStatus.SUCCESS) {
            viewModel.getUserInfo(
                startData.data as LoginResult?,
                viewModel.captchaLoginLiveData
            )
        } else if (startData.requestStatus == RequestStatus.ERROR) {
            viewModel.checkErrorCode(startData.error)
            viewModel.captchaLoginLiveData.postValue(
                false to (startData.error?.errorMsg
                    ?: "登录失败")
            )
        }

        // 2. fetch remote
        val response: ApiResponse<Any> = try {
            // Any exception from the api call, or from building the response, is converted by
            // ExceptionHandle and becomes the response instead of escaping run.
            ApiResponse.create(action.api?.invoke())
        } catch (e: Throwable) {
            ApiResponse.create<Any>(ExceptionHandle.handleException(e))
        }
        val responseResult: AppResult<*>?
        when (response) {
            is ApiEmptyResponse -> {
                // An empty response reports nothing here, and complete later receives null data.
                responseResult = null
            }
            is ApiSuccessResponse -> {
                // The body is cast to AppResult before the transformer sees it; a null transformer
                // gives a null result, which ends in the final else branch.
                val result = action.transformer?.invoke(
                    (response as ApiSuccessResponse<AppResult<Any?>>).body
                ) as AppResult<*>?
                responseResult = result
                // 3. save cache
                result?.let {
                    // Caching happens before the result code is checked, so results with error
                    // codes are saved as well, as long as mSaveCache is set.
                    action.mSaveCache?.let { saveCache ->
                        withContext(Dispatchers.IO) {
                            saveCache.invoke(it)
                        }
                    }
                }
                // 4. check result

                if (result?.code == 0) {
                    // success

                    val resultData = ResultData.success(result.resultData, false, result.msg)
                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        viewModel.getUserInfo(
                            resultData.data as LoginResult?,
                            viewModel.captchaLoginLiveData
                        )
                    } else if (resultData.requestStatus == RequestStatus.ERROR) {
                        viewModel.checkErrorCode(resultData.error)
                        viewModel.captchaLoginLiveData.postValue(
                            false to (resultData.error?.errorMsg
                                ?: "登录失败")
                        )
                    }
                } else if (result?.code == -1 || result?.code == 488888888) {
                    // these codes are reported as an error with code -1

                    val resultData = ResultData.error<Any?>(
                        AppException(
                            -1,
                            result?.resultMessage
                        )
                    )
                    // ResultData.error is expected to report ERROR, so this branch normally posts
                    // false with the server's resultMessage under code -1.
                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        viewModel.getUserInfo(
                            resultData.data as LoginResult?,
                            viewModel.captchaLoginLiveData
                        )
                    } else if (resultData.requestStatus == RequestStatus.ERROR) {
                        viewModel.checkErrorCode(resultData.error)
                        viewModel.captchaLoginLiveData.postValue(
                            false to (resultData.error?.errorMsg
                                ?: "登录失败")
                        )
                    }
                } else {
                    // error

                    val resultData = ResultData.error<Any?>(
                        AppException(
                            result?.resultCode ?: -100,
                            result?.resultMessage
                        )
                    )
                    // When result is null, neither code check matches and the error code falls
                    // back to -100; for example, a missing transformer leads here with
                    // AppException(-100, null).
                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        viewModel.getUserInfo(
                            resultData.data as LoginResult?,
                            viewModel.captchaLoginLiveData
                        )
                    } else if (resultData.requestStatus == RequestStatus.ERROR) {
                        viewModel.checkErrorCode(resultData.error)
                        viewModel.captchaLoginLiveData.postValue(
                            false to (resultData.error?.errorMsg
                                ?: "登录失败")
                        )
                    }
                }
            }
            is ApiErrorResponse -> {
                // Logs the whole error response before it is reported.
                L.e("出错数据", response.toString())
                val resultData = ResultData.error<Any?>(
                    (response as ApiErrorResponse<*>).exception
                )
                if (resultData.requestStatus == RequestStatus.SUCCESS) {
                    viewModel.getUserInfo(
                        resultData.data as LoginResult?,
                        viewModel.captchaLoginLiveData
                    )
                } else if (resultData.requestStatus == RequestStatus.ERROR) {
                    viewModel.checkErrorCode(resultData.error)
                    viewModel.captchaLoginLiveData.postValue(
                        false to (resultData.error?.errorMsg
                            ?: "登录失败")
                    )
                }
                // An error response gives complete no data to report.
                responseResult = null
            }
        }

        // 5. response to ui
        val resultData = ResultData.complete(
            responseResult?.resultData
        )
        // complete receives the transformed resultData only after a successful response; for empty
        // or error responses it receives null.
        if (resultData.requestStatus == RequestStatus.SUCCESS) {
            viewModel.getUserInfo(
                resultData.data as LoginResult?,
                viewModel.captchaLoginLiveData
            )
        } else if (resultData.requestStatus == RequestStatus.ERROR) {
            viewModel.checkErrorCode(resultData.error)
            viewModel.captchaLoginLiveData.postValue(
                false to (resultData.error?.errorMsg
                    ?: "登录失败")
            )
        }
    }
}
