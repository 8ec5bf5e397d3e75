/*
 * Loads the profile for MineViewModel in the same stage order as the like requests: cache check,
 * START, the api call, transform with an IO-dispatched cache save, code check, then COMPLETE.
 * Instead of going to a callback, each stage's ResultData passes one inline check. When its status
 * is SUCCESS and its data is a UserProfileModel, the stored user info is updated and the profile
 * is posted to vm.userLiveData. vm.userLiveData is shared with MineViewModel.loadUserInfo, which
 * sets it with value rather than postValue.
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
import com.ralnenor.module_community.model.UserProfileModel
import com.ralnenor.module_main.manager.updateUserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * Loads the user profile. A cached value is used first and ends the call; otherwise the API is
 * requested, and each SUCCESS result carrying a UserProfileModel updates user info and is posted
 * to vm.userLiveData.
 */
internal suspend fun loadUserInfoRequest(action: RequestAction<Any?>, vm: MineViewModel) {
    // Set only on a success response with a transformer; it feeds the code check and the COMPLETE
    // data.
    var result: AppResult<Any?>? = null
    // live.value!! requires the cached LiveData to hold a value; the data inside may still be
    // null.
    action.mLoadCache?.invoke()?.let { live ->
        val mapLiveData = Transformations.map(MutableLiveData(live.value!!.resultData)) {
            ResultData.success(it, true)
        }

        mapLiveData.value?.let {
            val resultUserData = it
            if (resultUserData.requestStatus == RequestStatus.SUCCESS) {
                // as? yields null for any other data type, and then nothing is updated or posted.
                val userProfile = resultUserData.data as? UserProfileModel
                userProfile?.let {
                    // The stored user info is updated before the profile is posted.
                    userProfile.userInfo.updateUserInfo()
                    // postValue hands the profile to the main thread later, so observers do not
                    // see it yet when this call returns.
                    vm.userLiveData.postValue(userProfile)
                }
            }
            // A cache hit returns here, so the network request and the complete step below are
            // skipped.
            return
        }
    }
    // START goes through the same SUCCESS check as every other stage.
    ResultData.start<Any?>().let {
        val resultUserData = it
        if (resultUserData.requestStatus == RequestStatus.SUCCESS) {
            val userProfile = resultUserData.data as? UserProfileModel
            userProfile?.let {
                userProfile.userInfo.updateUserInfo()
                vm.userLiveData.postValue(userProfile)
            }
        }
    }
    // A throwing api call is turned into a response by ExceptionHandle, so failures reach the
    // ApiErrorResponse branch instead of leaving this function.
    when (val response: ApiResponse<AppResult<Any?>> = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }) {
        is ApiEmptyResponse -> {
        }
        is ApiSuccessResponse -> {
            // result stays null for an empty response or a missing transformer, which skips
            // caching and passes null to complete.
            result = action.transformer?.invoke(response.body)
            result?.let {
                // Nothing is saved when mSaveCache is null; the code check still runs.
                action.mSaveCache?.let { saveToCache ->
                    withContext(Dispatchers.IO) {
                        // The save runs on the IO dispatcher, and the code check waits for it to
                        // finish.
                        saveToCache.invoke(it)
                    }
                }
            }
            // Code 0 is success. Codes -1 and 488888888 both become an error with code -1, and any
            // other code keeps resultCode, or -100 when that is null.
            when (result?.code) {
                0 -> {
                    // Built with false as the second argument, where the cache path uses true, and
                    // it carries the result's msg.
                    ResultData.success(result.resultData, false, result.msg).let { success ->
                        if (success.requestStatus == RequestStatus.SUCCESS) {
                            // Same cast and update as on the cache path, so a profile from either
                            // source ends up in vm.userLiveData.
                            val userProfile = success.data as? UserProfileModel
                            userProfile?.let {
                                userProfile.userInfo.updateUserInfo()
                                // postValue is used because this suspend function may resume off
                                // the main thread.
                                vm.userLiveData.postValue(userProfile)
                            }
                        }
                    }
                }
                -1, 488888888 -> {
                    ResultData.error<Any?>(AppException(-1, result?.resultMessage)).let { error ->
                        if (error.requestStatus == RequestStatus.SUCCESS) {
                            val userProfile = error.data as? UserProfileModel
                            userProfile?.let {
                                userProfile.userInfo.updateUserInfo()
                                vm.userLiveData.postValue(userProfile)
                            }
                        }
                    }
                }
                else -> {
                    // Example: resultCode 7 gives AppException(7, message); a null resultCode
                    // gives -100.
                    ResultData.error<Any?>(
                        AppException(
                            result?.resultCode ?: -100,
                            result?.resultMessage
                        )
                    ).let { error ->
                        if (error.requestStatus == RequestStatus.SUCCESS) {
                            val userProfile = error.data as? UserProfileModel
                            userProfile?.let {
                                userProfile.userInfo.updateUserInfo()
                                vm.userLiveData.postValue(userProfile)
                            }
                        }
                    }
                }
            }
        }
        is ApiErrorResponse -> {
            // Logs the whole error response before its exception is wrapped as an error result.
            L.e("出错数据", response.toString())
            ResultData.error<Any?>(response.exception).let { error ->
                if (error.requestStatus == RequestStatus.SUCCESS) {
                    val userProfile = error.data as? UserProfileModel
                    userProfile?.let {
                        userProfile.userInfo.updateUserInfo()
                        vm.userLiveData.postValue(userProfile)
                    }
                }
            }
        }
    }
    // 请求结束
    ResultData.complete(result?.resultData).let {
        // COMPLETE carries the transformed data, or null after an empty or error response.
        val resultUserData = it
        if (resultUserData.requestStatus == RequestStatus.SUCCESS) {
            val userProfile = resultUserData.data as? UserProfileModel
            userProfile?.let {
                userProfile.userInfo.updateUserInfo()
                vm.userLiveData.postValue(userProfile)
            }
        }
    }
}
