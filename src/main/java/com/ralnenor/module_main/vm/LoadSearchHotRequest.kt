/*
 * Runs one request described by a RequestAction and reports its stages through the success and
 * error callbacks. If the optional cache loader yields a value, that value is reported and the
 * call ends. Otherwise a start state is sent and the api lambda runs. Its body is mapped by the
 * transformer, saved through the optional save hook, and judged by its code. A complete state
 * follows on every non-cached path, and callbacks fire only for SUCCESS or ERROR states.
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

suspend fun loadSearchHotRequest(
    action: RequestAction<Any?>,
    success: (data: Any?) -> Unit,
    error: () -> Unit
) {
    // When mLoadCache is absent, nothing is read from cache and the network call always runs.
    val loadCacheDelegation = action.mLoadCache?.invoke()
    var loadCacheResult: ResultData<Any>? = loadCacheDelegation?.run {
        // The cache delegate must already hold an AppResult, since a null value throws here and
        // another type fails the cast.
        Transformations.map(MutableLiveData((value!! as AppResult<*>).resultData)) {
            ResultData.success(it, isCache = true)
        }.value
    }
    //读取缓存
    if (loadCacheResult == null) {
        // The start state reaches a callback only if its status is SUCCESS or ERROR.
        loadCacheResult = ResultData.start()
        //note 发送开始请求的状态到调用方
        when (loadCacheResult.requestStatus) {
            RequestStatus.SUCCESS -> {
                success(loadCacheResult.data)
            }
            RequestStatus.ERROR -> {
                error()
            }
            else -> {

            }
        }
    } else {
        //note 发送成功请求的状态到调用方
        when (loadCacheResult.requestStatus) {
            RequestStatus.SUCCESS -> {
                success(loadCacheResult.data)
            }
            RequestStatus.ERROR -> {
                error()
            }
            else -> {
            }
        }
        // A cached hit ends the request here, so neither a network call nor a complete state
        // follows.
        return
    }


    //发送网络请求
    val response = try {
        // An exception from the api lambda is passed through ExceptionHandle and wrapped as a
        // response, so the branching below still runs.
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    var result: AppResult<*>? = null
    when (response) {
        //note 结果成功
        is ApiSuccessResponse -> {
            //note 请求成功的数据
            // Without a transformer the result stays null, the code match falls to the else
            // branch, and the error code becomes -100.
            result = action.transformer?.invoke(response.body)

            // Saving happens only when the transformer produced a result and a save hook exists.
            // It runs on the IO dispatcher and finishes before any callback below.
            result?.run {
                action.mSaveCache?.apply {
                    withContext(Dispatchers.IO) {
                        invoke(this@run)
                    }
                }
            }
            //note 结果成功的状态
            when (result?.code) {
                // Code 0 reports resultData as a fresh success that is not marked as cached.
                0 -> {
                    loadCacheResult =
                        ResultData.success(result?.resultData, false, result?.msg)
                    //note 发送成功的状态到调用方
                    when (loadCacheResult.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            success(loadCacheResult.data)
                        }
                        RequestStatus.ERROR -> {
                            error()
                        }
                        else -> {

                        }
                    }
                }
                -1, 488888888 -> {
                    // Both codes are reported as code -1, so 488888888 becomes AppException(-1,
                    // resultMessage).
                    loadCacheResult =
                        ResultData.error(AppException(-1, result?.resultMessage))
                    //note 发送错误的状态到调用方
                    when (loadCacheResult.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            success(loadCacheResult.data)
                        }
                        RequestStatus.ERROR -> {
                            error()
                        }
                        else -> {
                        }
                    }
                }
                else -> {
                    // Other codes carry resultCode, or -100 when result is null.
                    loadCacheResult = ResultData.error(
                        AppException(
                            result?.resultCode ?: -100,
                            result?.resultMessage
                        )
                    )
                    //note 发送错误的状态到调用方
                    when (loadCacheResult.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            success(loadCacheResult.data)
                        }
                        RequestStatus.ERROR -> {
                            error()
                        }
                        else -> {
                        }
                    }
                }
            }
        }
        //note 结果为空
        is ApiEmptyResponse -> {
        }
        //note 结果错误
        is ApiErrorResponse -> {
            me.drarebex.utils.stability.L.e("出错数据" ,"${response}")
            // The exception from the error response is passed on unchanged.
            loadCacheResult = ResultData.error(response.exception)
            //note 发送错误的状态到调用方
            when (loadCacheResult.requestStatus) {
                RequestStatus.SUCCESS -> {
                    success(loadCacheResult.data)
                }
                RequestStatus.ERROR -> {
                    error()
                }
                else -> {
                }
            }
        }
    }
    //note 发送请求完成状态到调用方
    loadCacheResult = ResultData.complete(result?.resultData)
    // Every non-cached path reaches here, empty responses included. The complete state carries
    // resultData when a result exists, and null otherwise.
    when (loadCacheResult.requestStatus) {
        RequestStatus.SUCCESS -> {
            success(loadCacheResult.data)
        }
        RequestStatus.ERROR -> {
            error()
        }
        else -> {
        }
    }
}
