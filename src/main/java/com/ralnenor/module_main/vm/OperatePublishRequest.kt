/*
 * Runs one publish request for a RequestAction and reports each stage through the same status
 * dispatch: SUCCESS runs the callback, ERROR shows a short toast with the error message, and START
 * and COMPLETE do nothing. If the action supplies a cache loader and its mapped value is non-null,
 * that value is dispatched and the function returns before any network call. Otherwise the
 * action's api is invoked and its response wrapped. A success body is converted by the
 * transformer, saved through the save-cache hook and then judged by its code. A complete stage is
 * dispatched after the response is handled.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.ralnenor.lib_base.utils.toastShort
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

internal suspend fun operatePublishRequest(
    action: RequestAction<Any?>,
    callback: () -> Unit,
) {

    // Stays null for empty or error responses and when the transformer is missing or returns null,
    // which later selects the -100 error code.
    var result: AppResult<Any?>? = null
    //加载缓存
    val loadCache = action.mLoadCache
    if (loadCache != null) {
        val load = loadCache.invoke()
        if (load != null) {
            // The value is asserted non-null, so a loader that returns a holder with no value
            // throws instead of falling through to the network.
            val resultData = load.value!!.resultData
            val data = Transformations.map(MutableLiveData(resultData), OperatePublishTransform)
            // Only a non-null mapped value counts as a cache hit; otherwise the network path runs.
            if (data.value != null) {
                val cached = data.value!!
                when (cached.requestStatus) {
                    RequestStatus.START -> {
                    }
                    RequestStatus.SUCCESS -> {
                        callback.invoke()
                    }
                    RequestStatus.COMPLETE -> {
                    }
                    RequestStatus.ERROR -> {
                        toastShort(cached.error?.errorMsg)
                    }
                }
                // A cached result ends the request without calling the network
                return
            }
        }
    }
    //调用接口访问网络
    ResultData.start<Any>().also {
        when (it.requestStatus) {
            RequestStatus.START -> {
            }
            RequestStatus.SUCCESS -> {
                callback.invoke()
            }
            RequestStatus.COMPLETE -> {
            }
            RequestStatus.ERROR -> {
                toastShort(it.error?.errorMsg)
            }
        }
    }



    // A throwable from the api call is turned by ExceptionHandle into a value for
    // ApiResponse.create, so the failure is handled here instead of propagating from the call.
    val response: ApiResponse<*> = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }


    // An empty response skips transformation and the code checks, so only the complete stage runs.
    when (response) {
        is ApiEmptyResponse -> {
        }
        is ApiSuccessResponse -> {
            //接口回调成功 解析 数据
            result = action.transformer?.invoke(response.body)
            if (result != null) {
                // 缓存结果
                action.mSaveCache?.let {
                    // Copied into a val because a captured var cannot be smart-cast to non-null
                    // inside the lambda; this coroutine waits for the save on the IO dispatcher.
                    val saved = result
                    withContext(Dispatchers.IO) {
                        it.invoke(saved)
                    }
                }
            }
        }
        is ApiErrorResponse -> {
            //接口访问失败
            L.e("出错数据", response.toString())
            ResultData.error<Any>(response.exception).also {
                when (it.requestStatus) {
                    RequestStatus.START -> {
                    }
                    RequestStatus.SUCCESS -> {
                        callback.invoke()
                    }
                    RequestStatus.COMPLETE -> {
                    }
                    RequestStatus.ERROR -> {
                        toastShort(it.error?.errorMsg)
                    }
                }
            }
        }
    }
    // Only successful responses are judged by code, because error responses were already
    // dispatched above.
    if (response is ApiSuccessResponse) {
        // If result is null, code is null and the else branch reports code -100.
        when (result?.code) {
            0 -> {
                //数据请求成功
                //接口数据成功
                ResultData.success(
                    result!!.resultData,
                    false,
                    result.msg
                ).also {
                    when (it.requestStatus) {
                        RequestStatus.START -> {
                        }
                        RequestStatus.SUCCESS -> {
                            callback.invoke()
                        }
                        RequestStatus.COMPLETE -> {
                        }
                        RequestStatus.ERROR -> {
                            toastShort(it.error?.errorMsg)
                        }
                    }

                }
            }
            // Both codes are reported as code -1 with the result's resultMessage.
            488888888, -1 -> {
                ResultData.error<Any>(
                    AppException(
                        -1,
                        result?.resultMessage
                    )
                ).also {
                    when (it.requestStatus) {
                        RequestStatus.START -> {
                        }
                        RequestStatus.SUCCESS -> {
                            callback.invoke()
                        }
                        RequestStatus.COMPLETE -> {
                        }
                        RequestStatus.ERROR -> {
                            toastShort(it.error?.errorMsg)
                        }
                    }

                }
            }
            else -> {
                // Any other code keeps the result's resultCode; -100 is used only when result is
                // null.
                ResultData.error<Any>(
                    AppException(
                        result?.resultCode ?: -100,
                        result?.resultMessage
                    )
                ).also {
                    when (it.requestStatus) {
                        RequestStatus.START -> {
                        }
                        RequestStatus.SUCCESS -> {
                            callback.invoke()
                        }
                        RequestStatus.COMPLETE -> {
                        }
                        RequestStatus.ERROR -> {
                            toastShort(it.error?.errorMsg)
                        }
                    }

                }
            }
        }
    }
    // Carries resultData, or null when no result was produced.
    ResultData.complete<Any>(result?.resultData).also {
        when (it.requestStatus) {
            RequestStatus.START -> {
            }
            RequestStatus.SUCCESS -> {
                callback.invoke()
            }
            RequestStatus.COMPLETE -> {
            }
            RequestStatus.ERROR -> {
                toastShort(it.error?.errorMsg)
            }
        }
    }

}
