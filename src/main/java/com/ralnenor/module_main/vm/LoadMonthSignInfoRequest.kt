/*
 * Loads a month's sign-in data for a RequestAction and reports it only through the onSuccess and
 * fail callbacks. It first reads the cache from mLoadCache; a cached payload is reported and ends
 * the call before any network request. Otherwise it calls api, passes the body through
 * transformer, saves code-0 results through mSaveCache, and reports success or an error. Each
 * stage builds a ResultData and switches on its requestStatus, where only SUCCESS and ERROR reach
 * a callback. The function is suspending, so it must run in a coroutine, and the cache write
 * switches to Dispatchers.IO.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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
import com.ralnenor.module_main.model.MonthlySignIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

// 负责获取整月签到积分信息的异步加载. 处理缓存/网络响应, 并用回调结果
internal suspend fun RequestAction<MonthlySignIn>.loadMonthSignInfoRequest(fail: (String) -> Unit, onSuccess: (MonthlySignIn) -> Unit) {
    // Keeps the receiver under a name so it stays reachable inside the nested let and run blocks.
    val request = this
    //load cache request
    request.mLoadCache?.let {
        // The cached payload is mapped at once (a Transformations.map result holds no value until
        // it is observed); a cache with no value yet or a null payload goes on to the network.
        @Suppress("UNCHECKED_CAST")
        (it.invoke() as LiveData<AppResult<*>>?)?.run {
            //根据本地读取到的Cache数据，返回成功或者错误
            MutableLiveData(value?.resultData?.let { cached -> ResultData.success(cached, true) }).value?.let { result ->
                when (result.requestStatus) {
                    RequestStatus.START -> {}
                    RequestStatus.SUCCESS -> {
                        (result.data as MonthlySignIn?)?.let { s -> onSuccess(s) }
                    }
                    RequestStatus.ERROR -> {
                        fail(result.error?.errorMsg ?: "获取信息失败")
                    }
                    RequestStatus.COMPLETE -> {}
                }
                // This return is reached only when the cache held a non-null resultData, so a
                // cache hit skips both the network call and the completion step below.
                return
            }
        }
    }
    // The start stage goes through the same status switch; a START status calls neither callback.
    ResultData.start<MonthlySignIn>().run {
        when (requestStatus) {
            RequestStatus.START -> {}
            RequestStatus.SUCCESS -> {
                data?.let { s -> onSuccess(s) }
            }
            RequestStatus.ERROR -> {
                fail(error?.errorMsg ?: "获取信息失败")
            }
            RequestStatus.COMPLETE -> {}
        }
    }
    //然后发送自己的显示请求，看是成功还是失败
    var saveCacheData: AppResult<MonthlySignIn>? = null
    // Exceptions from the api call are turned into a value by ExceptionHandle and wrapped by
    // ApiResponse.create, so a failure is matched by this same when instead of leaving the
    // function.
    when (val apiResponse = try {
        ApiResponse.create(request.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }) {
        is ApiEmptyResponse -> {
            //TODO 如果确定返回Empty请更改此处
        }
        is ApiSuccessResponse -> {
            //显示请求的 数据转换器
            saveCacheData = request.transformer?.let { it(apiResponse.body) }
            //缓存数据
            saveCacheData?.takeIf { it.code == 0 }?.let { data ->
                request.mSaveCache?.let {
                    // The cache is written on the IO dispatcher, only for a code-0 result, so an
                    // error answer is never read back as a cached success.
                    withContext(Dispatchers.IO) {
                        it.invoke(data)
                    }
                }
            }
            //对于显示请求结果的判断,如果code==0为正常数据，否则为请求错误
            when (saveCacheData?.code) {
                // Code 0 reports the transformed resultData as a success, passing false where the
                // cache path passes true.
                0 -> {
                    // The !! cannot fail here, because a null saveCacheData gives a null code,
                    // which never matches 0.
                    ResultData.success(saveCacheData!!.resultData, false, saveCacheData!!.msg).run {
                        when (requestStatus) {
                            RequestStatus.START -> {}
                            RequestStatus.SUCCESS -> {
                                (data as MonthlySignIn?)?.let { s -> onSuccess(s) }
                            }
                            RequestStatus.ERROR -> {
                                fail(error?.errorMsg ?: "获取信息失败")
                            }
                            RequestStatus.COMPLETE -> {}
                        }
                    }
                }
                -1, 488888888 -> {
                    // Codes -1 and 488888888 are both reported with errCode -1 and the server's
                    // resultMessage.
                    ResultData.error<MonthlySignIn>(
                        error = AppException(
                            errCode = -1,
                            error = saveCacheData?.resultMessage
                        )
                    ).run {
                        when (requestStatus) {
                            RequestStatus.START -> {}
                            RequestStatus.SUCCESS -> {
                                data?.let { s -> onSuccess(s) }
                            }
                            RequestStatus.ERROR -> {
                                fail(error?.errorMsg ?: "获取信息失败")
                            }
                            RequestStatus.COMPLETE -> {}
                        }
                    }
                }
                else -> {
                    // Any other code keeps its own resultCode; a null saveCacheData, from a
                    // missing transformer or one that returns null, lands here with errCode -100.
                    ResultData.error<MonthlySignIn>(
                        error = AppException(
                            errCode = saveCacheData?.resultCode ?: -100,
                            error = saveCacheData?.resultMessage
                        )
                    ).run {
                        when (requestStatus) {
                            RequestStatus.START -> {}
                            RequestStatus.SUCCESS -> {
                                data?.let { s -> onSuccess(s) }
                            }
                            RequestStatus.ERROR -> {
                                fail(error?.errorMsg ?: "获取信息失败")
                            }
                            RequestStatus.COMPLETE -> {}
                        }
                    }
                }
            }
        }
        is ApiErrorResponse -> {
            // The error response is logged first, then its exception is reported through fail.
            L.e("出错数据", apiResponse.toString())
            ResultData.error<MonthlySignIn>(
                error = apiResponse.exception
            ).run {
                when (requestStatus) {
                    RequestStatus.START -> {}
                    RequestStatus.SUCCESS -> {
                        data?.let { s -> onSuccess(s) }
                    }
                    RequestStatus.ERROR -> {
                        // When the exception carries no errorMsg, fail gets the default failure
                        // text instead.
                        fail(error?.errorMsg ?: "获取信息失败")
                    }
                    RequestStatus.COMPLETE -> {}
                }
            }
        }
    }
    //结束请求
    ResultData.complete(data = saveCacheData?.resultData).run {
        // The completion stage runs after every network branch, carrying the saved resultData, or
        // null after an empty or error response; a COMPLETE status calls no callback.
        when (requestStatus) {
            RequestStatus.START -> {}
            RequestStatus.SUCCESS -> {
                (data as MonthlySignIn?)?.let { s -> onSuccess(s) }
            }
            RequestStatus.ERROR -> {
                fail(error?.errorMsg ?: "获取信息失败")
            }
            RequestStatus.COMPLETE -> {}
        }
    }
}
