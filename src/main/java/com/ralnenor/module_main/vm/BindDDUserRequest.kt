/*
 * Runs the bind-user request described by a RequestAction and, at each stage, asks the
 * LoginViewModel to reload user info. A cached result from mLoadCache ends the flow early;
 * otherwise a start status, the network call, an outcome status built from the response code and a
 * complete status follow in that order. Each status is only used to pick a branch, and every
 * SUCCESS or ERROR branch calls loadUserInfo with the same livedata, so one run can trigger it
 * several times.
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

internal suspend fun bindDDUserRequest(action: RequestAction<Any?>, model: LoginViewModel, livedata: MutableLiveData<Pair<Boolean, String>>?) {
    //本地缓存加载
    action.mLoadCache?.invoke()?.let { cache ->
        Transformations.map<Any?, ResultData<Any?>>(MutableLiveData(cache.value!!.resultData)) {
            ResultData.success(it, true)
        }.value?.run {
            // Any non-null mapped value ends the function after this when, so the start, network
            // and complete stages are skipped.
            when (this.requestStatus) {
                RequestStatus.SUCCESS -> {
                    model.loadUserInfo(livedata)
                }
                RequestStatus.ERROR -> {
                    model.loadUserInfo(livedata)
                }
                else -> {
                }
            }
            // 有缓存时不再发起网络请求
            return
        }
    }
    //请求开始
    ResultData.start<Any>().run {
        // Reaching here means no cache was used; statuses other than SUCCESS or ERROR do nothing.
        when (this.requestStatus) {
            RequestStatus.SUCCESS -> {
                model.loadUserInfo(livedata)
            }
            RequestStatus.ERROR -> {
                model.loadUserInfo(livedata)
            }
            else -> {
            }
        }
    }
    // Exceptions from the api lambda do not escape: they become an error response through
    // ExceptionHandle, so the when below still runs.
    val apiResponse: ApiResponse<AppResult<Any?>> = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    var appResult: AppResult<Any?>? = null
    when (apiResponse) {
        // 请取空数据
        is ApiEmptyResponse -> {
        }
        is ApiSuccessResponse -> {
            // Without a transformer, appResult stays null, which skips saving and falls into the
            // else branch with code -100.
            appResult = action.transformer?.invoke(apiResponse.body)
            appResult?.also {
                // Saving runs on the IO dispatcher, only when appResult is non-null, and is
                // awaited before the outcome status is built.
                action.mSaveCache?.run f@{
                    // 保存缓存到本地...
                    withContext(Dispatchers.IO) {
                        invoke(it)
                    }
                }
            }
            // Example: code 0 gives a success with resultData and msg; code -1 or 488888888 gives
            // an error coded -1; code 5 with resultCode 7 gives an error coded 7.
            when (appResult?.code) {
                // 请求结果成功
                0 -> {
                    ResultData.success(appResult!!.resultData, false, appResult.msg).run {
                        when (this.requestStatus) {
                            RequestStatus.SUCCESS -> {
                                model.loadUserInfo(livedata)
                            }
                            RequestStatus.ERROR -> {
                                model.loadUserInfo(livedata)
                            }
                            else -> {
                            }
                        }
                    }
                }
                // 请求结果失败
                -1, 488888888 -> {
                    // Both listed codes become -1, so the exception does not keep the original
                    // code.
                    ResultData.error<Any>(AppException(-1, appResult?.resultMessage)).run {
                        when (this.requestStatus) {
                            RequestStatus.SUCCESS -> {
                                model.loadUserInfo(livedata)
                            }
                            RequestStatus.ERROR -> {
                                model.loadUserInfo(livedata)
                            }
                            else -> {
                            }
                        }
                    }
                }
                // 请求结果失败
                else -> {
                    ResultData.error<Any>(
                        AppException(
                            appResult?.resultCode ?: -100, appResult?.resultMessage)).run {
                        when (this.requestStatus) {
                            RequestStatus.SUCCESS -> {
                                model.loadUserInfo(livedata)
                            }
                            RequestStatus.ERROR -> {
                                model.loadUserInfo(livedata)
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }
        // 请求结果错误
        is ApiErrorResponse -> {
            // The whole error response is logged before the error status is dispatched.
            apiResponse.toString().let { L.e("出错数据", it) }
            ResultData.error<Any>(apiResponse.exception).run {
                when (this.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        model.loadUserInfo(livedata)
                    }
                    RequestStatus.ERROR -> {
                        model.loadUserInfo(livedata)
                    }
                    else -> {
                    }
                }
            }
        }
    }
    //请求结束
    ResultData.complete(appResult?.resultData).run {
        // Runs after every network outcome, including an empty response, where appResult stays
        // null and complete receives null.
        when (this.requestStatus) {
            RequestStatus.SUCCESS -> {
                model.loadUserInfo(livedata)
            }
            RequestStatus.ERROR -> {
                model.loadUserInfo(livedata)
            }
            else -> {
            }
        }
    }
}
