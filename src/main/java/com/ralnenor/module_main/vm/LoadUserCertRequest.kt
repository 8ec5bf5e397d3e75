/*
 * Loads the user's certification info through a RequestAction. It first tries the action's cache
 * loader, then calls its api, turns the response into an AppResult with its transformer and, on a
 * success response, saves that result to the cache. At each stage (cache, start, error, success,
 * complete) a ResultData is built. Only one with SUCCESS status and non-null data updates
 * GlobalData.certStatus and is passed to successCallback.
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
import com.ralnenor.module_community.model.UserInfoCert
import com.ralnenor.module_main.utils.GlobalData
import me.drarebex.utils.stability.L

/**
 * 执行请求方法
 */
internal suspend fun loadUserCertRequest(action: RequestAction<UserInfoCert>, successCallback: (UserInfoCert) -> Unit) {
    //先读取缓存，缓存有数据时直接结束
    action.mLoadCache?.let {
        // A non-null holder from the loader must carry a value, because cache.value is unwrapped
        // with !!.
        it()?.let { cache ->
            val transformedCache = Transformations.map(
                MutableLiveData(cache.value!!.resultData),
                { d -> ResultData.success(d, true) }
            )
            transformedCache.value?.also {
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    (it.data as UserInfoCert?)?.also {
                        GlobalData.certStatus = it.auditStatus
                        successCallback(it)
                    }
                }
                // Whenever the mapped value is non-null, the function ends here even if its status
                // is not SUCCESS, so no network call is made.
                return
            }
        }
    }

    //请求开始
    ResultData.start<UserInfoCert>().takeIf { it.requestStatus == RequestStatus.SUCCESS }?.also {
        it.data?.also {
            GlobalData.certStatus = it.auditStatus
            successCallback(it)
        }
    }

    //发起请求
    val response = try {
        // A missing api gives create(null), and an exception thrown by the api is turned into an
        // error response by ExceptionHandle instead of propagating.
        ApiResponse.create(action.api?.invoke())
    } catch (throwable: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(throwable))
    }

    //处理返回结果
    val res: AppResult<UserInfoCert>? = when (response) {
        is ApiSuccessResponse -> action.transformer?.invoke(response.body)
        is ApiEmptyResponse -> null
        is ApiErrorResponse -> {
            // Error responses only log and leave res null, so nothing is cached and complete later
            // receives null data.
            L.e("出错数据", response.toString())
            ResultData.error<UserInfoCert>(response.exception).takeIf { it.requestStatus == RequestStatus.SUCCESS }?.also {
                it.data?.also {
                    GlobalData.certStatus = it.auditStatus
                    successCallback(it)
                }
            }
            null
        }
    }
    // Cache saving and the code checks run only for success responses. A null transformer result
    // skips saving and falls to the last branch, where it is reported with code -100.
    if (response is ApiSuccessResponse) {
        //保存缓存
        res?.let { result ->
            action.mSaveCache?.let {
                saveCache(it, result)
            }
        }
        // Code 0 is the success case: the data is wrapped again as a success with the flag false
        // and the server message.
        if (res?.code == 0) {
            ResultData.success(
                res.resultData,
                false,
                res.msg
            ).takeIf { it.requestStatus == RequestStatus.SUCCESS }?.apply {
                (data)?.also {
                    GlobalData.certStatus = it.auditStatus
                    successCallback(it)
                }
            }
        } else if (res?.code == -1 || res?.code == 488888888) {
            // Codes -1 and 488888888 are both reported as an AppException with code -1 and the
            // server's message.
            ResultData.error<UserInfoCert>(
                AppException(
                    -1,
                    res?.resultMessage
                )
            ).takeIf { it.requestStatus == RequestStatus.SUCCESS }?.apply {
                (data)?.also {
                    GlobalData.certStatus = it.auditStatus
                    successCallback(it)
                }
            }
        } else {
            // Any other code keeps the server's resultCode and message.
            ResultData.error<UserInfoCert>(
                AppException(
                    res?.resultCode ?: -100,
                    res?.resultMessage
                )
            ).takeIf { it.requestStatus == RequestStatus.SUCCESS }?.apply {
                (data)?.also {
                    GlobalData.certStatus = it.auditStatus
                    successCallback(it)
                }
            }
        }
    }

    //请求完成
    ResultData.complete(res?.resultData).takeIf { it.requestStatus == RequestStatus.SUCCESS }?.also {
        (it.data as UserInfoCert?)?.also {
            // Complete is reached on every path except the early cache return, including errors,
            // and carries whatever data res holds, possibly null.
            GlobalData.certStatus = it.auditStatus
            successCallback(it)
        }
    }
}
