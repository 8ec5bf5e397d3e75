/*
 * Deletes a manuscript through a RequestAction and reports the outcome only through the onSuccess
 * and onError callbacks. A value from mLoadCache, when present, is mapped with
 * DeleteManuscriptResultMapper and ends the call early. Otherwise the code runs four stages:
 * start, the api call, a success or error stage chosen from the response and its business code,
 * then complete. Each stage builds a ResultData and sends its status through the same when block.
 * The transformed AppResult is saved on the IO dispatcher before its code is checked, and mResult
 * carries it to the complete stage.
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
 * 删除稿件请求：依次分发开始、错误/成功、完成状态
 */
suspend fun deleteManuscriptRequest(
    action: RequestAction<Any?>,
    onSuccess: () -> Unit,
    onError: (String) -> Unit) {
        // Stays null for empty, error or untransformed responses, so complete then gets null data.
        var mResult: AppResult<Any>? = null
        // Fallback message used whenever a stage's error or errorMsg is null.
        val error = "删除失败"

        // Null when the action has no mLoadCache; otherwise the cached LiveData must already hold
        // a value, or the !! throws.
        val dbSource = action.mLoadCache?.invoke()?.let {
            Transformations.map(MutableLiveData(it.value!!.resultData), DeleteManuscriptResultMapper)
        }

        // A cached value picks the callback by its status, and the return below means the api is
        // never called.
        dbSource?.value?.let {
            when(it.requestStatus) {
                RequestStatus.SUCCESS -> {
                   onSuccess()
                }
                RequestStatus.ERROR -> {
                    onError(it.error?.errorMsg ?: error)
                }
                else -> {}
            }
            return
        }

        //1.响应开始状态  流程一
        ResultData.start<Any>().let {
            // Only SUCCESS or ERROR reach a callback; any other status is ignored here and at
            // every later stage.
            when(it.requestStatus) {
                RequestStatus.SUCCESS -> {
                    onSuccess()
                }
                RequestStatus.ERROR -> {
                    onError(it.error?.errorMsg ?: error)
                }
                else -> {}
            }
        }

        // A throwing api call is converted by ExceptionHandle and wrapped the same way as a normal
        // response.
        val response = try {
            ApiResponse.create(action.api?.invoke())
        } catch (e: Throwable) {
            ApiResponse.create(ExceptionHandle.handleException(e))
        }
        when(response) {
            is ApiSuccessResponse -> {
                // With no transformer the result is null, so nothing is cached and the null code
                // falls to the else branch as error -100.
                mResult = action.transformer?.invoke(response.body) ?: null
                val result = mResult
                if (result != null) {
                    action.mSaveCache?.let {
                        // Saving finishes before any success or error callback for this response.
                        withContext(Dispatchers.IO) {
                            saveCache(it, result)
                        }
                    }
                }
                when(result?.code) {
                    // Only business code 0 counts as success; its resultData and msg go into the
                    // success stage.
                    0 -> {
                        //3.响应成功 流程三
                        ResultData.success(result!!.resultData, false, result.msg).let {
                            when(it.requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    onSuccess()
                                }
                                RequestStatus.ERROR -> {
                                    onError(it.error?.errorMsg ?: error)
                                }
                                else -> {}
                            }
                        }
                    }
                    // 这两个业务码统一按错误码 -1 处理
                    -1, 488888888 -> {
                        ResultData.error<Any>(AppException(-1, result?.resultMessage)).let {
                            when(it.requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    onSuccess()
                                }
                                RequestStatus.ERROR -> {
                                    onError(it.error?.errorMsg ?: error)
                                }
                                else -> {}
                            }
                        }
                    }
                    else -> {
                        // Other codes keep their resultCode; a null result becomes
                        // AppException(-100, null).
                        ResultData.error<Any>(AppException(result?.resultCode ?: -100, result?.resultMessage)).let {
                            when(it.requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    onSuccess()
                                }
                                RequestStatus.ERROR -> {
                                    onError(it.error?.errorMsg ?: error)
                                }
                                else -> {}
                            }
                        }
                    }
                }
            }
            is ApiEmptyResponse   -> {
                // An empty response fires no callback here; only the complete stage runs.
                mResult = null
            }
            is ApiErrorResponse   -> {
                mResult = null
                // Logs the raw error response before its exception goes through the error stage.
                L.e("出错数据",response.toString())
                //2.响应错误状态 流程二
                ResultData.error<Any>(response.exception).let {
                    when(it.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            onSuccess()
                        }
                        RequestStatus.ERROR -> {
                            onError(it.error?.errorMsg ?: error)
                        }
                        else -> {}
                    }
                }
            }
        }
        //4.响应完成 流程四
        ResultData.complete(mResult?.resultData).let {
            // The complete stage runs after every response branch, carrying mResult's data or
            // null.
            when(it.requestStatus) {
                RequestStatus.SUCCESS -> {
                    onSuccess()
                }
                RequestStatus.ERROR -> {
                    onError(it.error?.errorMsg ?: error)
                }
                else -> {}
            }
        }

}
