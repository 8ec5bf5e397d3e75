/*
 * Loads the current user's profile for a LoginViewModel through a RequestAction and reports the
 * outcome through an optional LiveData pair and optional callbacks. If the action's cache loader
 * yields a value, that value is wrapped as a success and handled without a network call. Otherwise
 * a start result is dispatched and the action's api is invoked, with any throwable turned into a
 * response. The body is then transformed, saved to the cache, and routed by its code to a success
 * or error result, and finally a complete result is dispatched. Every result goes through
 * dispatchResultData, which calls the shared success handler (stores the profile, sets the device
 * id, invalidates channel info, posts true) or the error handler (posts false with a message).
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.ralnenor.lib_base.utils.logError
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
import com.ralnenor.module_community.model.UserProfileModel
import com.ralnenor.module_main.manager.invalidChanelInfo
import com.ralnenor.module_main.manager.updateUserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

suspend fun loadUserInfoRequest(
    action: RequestAction<UserProfileModel>,
    viewModel: LoginViewModel,
    livedata: MutableLiveData<Pair<Boolean, String>>?,
    onSuccess: (() -> Unit)?,
    onFail: ((String) -> Unit)?
) {
    // A cached result that maps to a value is dispatched instead of calling the api
    action.mLoadCache?.let {
        // A null from the loader falls through to the network path; a non-null holder whose value
        // is null fails at the `!!` below.
        it.invoke()?.let { start ->
            start.value!!.resultData.let { resultData ->
                MutableLiveData(ResultDataSuccessMapper.apply(resultData)).let { pipeline ->
                    pipeline.value?.apply {
                        dispatchResultData(
                            resultData = this,
                            success = { profile ->
                                updateUserInfo(profile?.userInfo)
                                viewModel.setDeviceId()
                                invalidChanelInfo()
                                logError("requestStatus livedata postValue")
                                livedata?.postValue((true to ""))
                                onSuccess?.invoke()
                            },
                            error = {
                                livedata?.postValue((false to (it ?: "获取用户信息失败")))
                                onFail?.invoke(it ?: "获取用户信息失败")
                            }
                        )
                        // Returns from the outer function, so the start result, the api call,
                        // cache saving and the complete result are all skipped on the cache path.
                        return@loadUserInfoRequest
                    }
                }
            }
        }
    }

    // The start result goes through the same dispatcher, which acts only if its status is SUCCESS
    // or ERROR.
    ResultData.start<UserProfileModel>().apply {
        dispatchResultData(
            resultData = this,
            success = { profile ->
                updateUserInfo(profile?.userInfo)
                viewModel.setDeviceId()
                invalidChanelInfo()
                logError("requestStatus livedata postValue")
                livedata?.postValue((true to ""))
                onSuccess?.invoke()
            },
            error = {
                livedata?.postValue((false to (it ?: "获取用户信息失败")))
                onFail?.invoke(it ?: "获取用户信息失败")
            }
        )
    }

    val response: ApiResponse<AppResult<UserProfileModel>> =
        try {
            // The call is wrapped so that a throwing api call becomes a response built from
            // ExceptionHandle instead of propagating out of this suspend function.
            ApiResponse.create(action.api?.invoke())
        } catch (e: Throwable) {
            ApiResponse.create(ExceptionHandle.handleException(e))
        }

    val appResult: AppResult<UserProfileModel>? =
        when (response) {
            is ApiSuccessResponse -> {
                // With no transformer, res is null, so the code check below falls to the else
                // branch with code -100.
                val res: AppResult<UserProfileModel>? = action.transformer?.invoke(response.body)
                res?.let {
                    // Saving runs for any non-null res whatever its code. It runs on
                    // Dispatchers.IO and finishes before any handler for this response is called.
                    action.mSaveCache?.let { save ->
                        withContext(Dispatchers.IO) {
                            save(it)
                        }
                    }
                }

                when (res?.code) {
                    0 -> {
                        // Code 0 becomes a success carrying res.resultData with its flag set to
                        // false, unlike the true flag on the cache path.
                        dispatchResultData(
                            resultData = ResultData.success(
                                res!!.resultData,
                                false,
                                res.msg
                            ),
                            success = { profile ->
                                updateUserInfo(profile?.userInfo)
                                viewModel.setDeviceId()
                                invalidChanelInfo()
                                logError("requestStatus livedata postValue")
                                livedata?.postValue((true to ""))
                                onSuccess?.invoke()
                            },
                            error = {
                                livedata?.postValue((false to (it ?: "获取用户信息失败")))
                                onFail?.invoke(it ?: "获取用户信息失败")
                            }
                        )
                        res
                    }
                    // Both codes are reported as an error with code -1
                    -1, 488888888 -> {
                        // The message comes from resultMessage. When the resulting errorMsg is
                        // null, the error handler posts the default failure text instead.
                        dispatchResultData(
                            resultData = ResultData.error<UserProfileModel>(AppException(-1, res?.resultMessage)),
                            success = { profile ->
                                updateUserInfo(profile?.userInfo)
                                viewModel.setDeviceId()
                                invalidChanelInfo()
                                logError("requestStatus livedata postValue")
                                livedata?.postValue((true to ""))
                                onSuccess?.invoke()
                            },
                            error = {
                                livedata?.postValue((false to (it ?: "获取用户信息失败")))
                                onFail?.invoke(it ?: "获取用户信息失败")
                            }
                        )
                        res
                    }

                    else -> {
                        // Example: res is null, so AppException(-100, null) is built and the
                        // handler falls back to the default failure text.
                        dispatchResultData(
                            resultData = ResultData.error<UserProfileModel>(
                                AppException(
                                    res?.resultCode ?: -100,
                                    res?.resultMessage
                                )
                            ),
                            success = { profile ->
                                updateUserInfo(profile?.userInfo)
                                viewModel.setDeviceId()
                                invalidChanelInfo()
                                logError("requestStatus livedata postValue")
                                livedata?.postValue((true to ""))
                                onSuccess?.invoke()
                            },
                            error = {
                                livedata?.postValue((false to (it ?: "获取用户信息失败")))
                                onFail?.invoke(it ?: "获取用户信息失败")
                            }
                        )
                        res
                    }
                }
            }
            is ApiEmptyResponse -> null
            is ApiErrorResponse -> {
                // Logs the whole error response before it is reported.
                L.e("出错数据", response.toString())
                // The exception carried by the error response becomes the error of the result, so
                // its errorMsg is what the handler receives.
                dispatchResultData(
                    resultData = ResultData.error<UserProfileModel>(response.exception),
                    success = { profile ->
                        updateUserInfo(profile?.userInfo)
                        viewModel.setDeviceId()
                        invalidChanelInfo()
                        logError("requestStatus livedata postValue")
                        livedata?.postValue((true to ""))
                        onSuccess?.invoke()
                    },
                    error = {
                        livedata?.postValue((false to (it ?: "获取用户信息失败")))
                        onFail?.invoke(it ?: "获取用户信息失败")
                    }
                )
                null
            }
        }
    // Dispatched on every network path, including an empty response, with appResult's data or null
    // when appResult is null.
    dispatchResultData(
        resultData = ResultData.complete(appResult?.resultData),
        success = { profile ->
            updateUserInfo(profile?.userInfo)
            viewModel.setDeviceId()
            invalidChanelInfo()
            logError("requestStatus livedata postValue")
            livedata?.postValue((true to ""))
            onSuccess?.invoke()
        },
        error = {
            livedata?.postValue((false to (it ?: "获取用户信息失败")))
            onFail?.invoke(it ?: "获取用户信息失败")
        }
    )
}

// Routes a result to the success or error handler by its status; other statuses are ignored
private fun dispatchResultData(
    resultData: ResultData<*>,
    success: (UserProfileModel?) -> Unit,
    error: (String?) -> Unit
) {
    if (resultData.requestStatus == RequestStatus.SUCCESS) {
        // The data is cast unchecked to UserProfileModel?, so a null passes through to the success
        // handler as a null profile.
        success(resultData.data as UserProfileModel?)
    } else if (resultData.requestStatus == RequestStatus.ERROR) {
        // A null errorMsg is passed on unchanged; each error handler above replaces it with the
        // default failure text.
        error(resultData.error?.errorMsg)
    }
}
