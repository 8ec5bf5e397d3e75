/*
 * Runs one edit-permission request described by a RequestAction, using its cache loader, api call,
 * transformer and cache saver, and hands any delivered config to onSuccess. load first tries the
 * cache and stops there if the mapped cached result exists. Otherwise it emits a start state, runs
 * the api, sorts the response into empty, success or error, and emits the matching states. Every
 * state passes through checkEmit, so onSuccess runs only for SUCCESS states that carry a non-null
 * model.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.LiveData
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
import com.ralnenor.module_main.model.ThreeCheckPermissionModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * @Description 请求编辑权限
 */
class LoadEditPermissionRequest(
    private val action: RequestAction<Any?>,
    private val onSuccess: (config: ThreeCheckPermissionModel) -> Unit
) {

    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun load() {
        // A missing mLoadCache, or one that returns null, sends load straight to the network path.
        val cache = action.mLoadCache?.invoke()
        if (cache != null) {
            // cache.value is asserted non-null, so a cache holder without a value throws here
            // instead of falling back to the network.
            val data = MutableLiveData(cache.value!!.resultData)
            val liveData = Transformations.map(data, LoadEditPermissionMapper).value
            if (liveData != null) {
                if (liveData.requestStatus == RequestStatus.SUCCESS) {
                    (liveData.data as ThreeCheckPermissionModel?)?.let {
                        onSuccess(it)
                    }
                }
                // Any non-null mapped cache ends the load, even when its status is not SUCCESS, so
                // no network call is made.
                return
            }
        }

        ResultData.start<ThreeCheckPermissionModel?>().checkEmit(onSuccess)

        // A null api lambda passes null to ApiResponse.create. Exceptions from the call are turned
        // into a response by ExceptionHandle instead of propagating.
        val apiResponse = runCatching {
            val requestApi = action.api?.invoke()
            ApiResponse.create(requestApi)
        }.getOrElse {
            ApiResponse.create(ExceptionHandle.handleException(it))
        }

        when (apiResponse) {
            is ApiEmptyResponse -> {
                // An empty response emits only the complete state with null data, which never
                // reaches onSuccess.
                finish(null)
                return
            }
            is ApiSuccessResponse -> {
                // Without a transformer, appResult is null and the else branch reports code -100
                // with a null message.
                val appResult = action.transformer?.invoke(apiResponse.body)
                if (appResult != null) {
                    val saveCache = action.mSaveCache
                    if (saveCache != null) {
                        // The cache is written on the IO dispatcher and awaited before any state
                        // is emitted.
                        withContext(Dispatchers.IO) {
                            LoadEditPermissionSaveCache(saveCache, appResult).save()
                        }
                    }
                }

                when (appResult?.code) {
                    0 -> {
                        ResultData.success(appResult!!.resultData, false, appResult.msg).checkEmit(onSuccess)
                    }
                    -1, 488888888 -> {
                        // Codes -1 and 488888888 are both reported as an AppException with code -1
                        // and the result message.
                        ResultData<Any?>
                            .error<ThreeCheckPermissionModel?>(
                                AppException(-1, appResult?.resultMessage)
                            )
                            .checkEmit(onSuccess)
                    }
                    else -> {
                        // Other codes, and a null result, report resultCode, falling back to -100
                        // when it is null.
                        ResultData<Any?>
                            .error<ThreeCheckPermissionModel?>(
                                AppException(
                                    appResult?.resultCode ?: -100, appResult?.resultMessage
                                )
                            )
                            .checkEmit(onSuccess)
                    }
                }
                // Complete follows whichever branch ran and carries the result data, which reaches
                // onSuccess only if that state reports SUCCESS.
                finish(appResult)
            }
            is ApiErrorResponse -> {
                L.e("出错数据", apiResponse.toString())
                ResultData<Any?>
                    .error<ThreeCheckPermissionModel?>(apiResponse.exception)
                    .checkEmit(onSuccess)
                finish(null)
            }
        }
    }

    /**
     * A null result yields complete with null data, so onSuccess is not called.
     */
    private fun finish(result: AppResult<ThreeCheckPermissionModel>?) {
        ResultData.complete(result?.resultData).checkEmit(onSuccess)
    }

    /**
     * 仅在请求成功且有数据时回调
     */
    private fun ResultData<*>.checkEmit(block: (config: ThreeCheckPermissionModel) -> Unit) {
        // The data is cast to the model type, so a non-null value of another type throws.
        if (requestStatus == RequestStatus.SUCCESS) {
            (data as ThreeCheckPermissionModel?)?.let(block)
        }
    }

}
