/*
 * Runs the delete request described by a RequestAction and turns each stage into UI feedback: any
 * ResultData with SUCCESS status invokes callback, and any with ERROR status shows a short toast
 * of its error message. If mLoadCache returns a value, that value is mapped through
 * SuccessResultMapper. When the mapped LiveData holds a value, the function returns before calling
 * the API. Otherwise it builds a start result and calls api. A successful body goes through
 * transformer, is saved through mSaveCache, and is mapped by its code to a success or an error. A
 * complete result is built last.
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
import me.drarebex.utils.stability.L

/**
 * 审核数据的删除请求处理
 */
@Suppress("UNCHECKED_CAST")
suspend fun auditDeleteRequest(action: RequestAction<Any?>, callback: () -> Unit) {
    action.mLoadCache?.invoke()?.let {
        Transformations.map<Any?, ResultData<Any?>>(MutableLiveData(it.value!!.resultData), SuccessResultMapper).apply {
            value?.let { result ->
                val response = result as ResultData<Any?>
                if (response.requestStatus == RequestStatus.SUCCESS) {
                    callback()
                } else if (response.requestStatus == RequestStatus.ERROR) {
                    toastShort(response.error?.errorMsg)
                }
                // Returning here skips the start, network and complete steps whenever the cached
                // branch produced a value.
                return
            }
        }
    }

    ResultData.start<Any?>().run {
        if (requestStatus == RequestStatus.SUCCESS) {
            callback()
        } else if (requestStatus == RequestStatus.ERROR) {
            toastShort(error?.errorMsg)
        }
    }

    ApiResponse
        .create<AppResult<Any?>>(
            try {
                // A throw from api is converted by ExceptionHandle.handleException, and that
                // result is handed to ApiResponse.create in place of the response.
                action.api?.invoke()
            } catch (e: Throwable) {
                ExceptionHandle.handleException(e)
            }
        ).run {
            var resULt: AppResult<Any?>? = null
            when (this) {
                is ApiSuccessResponse -> {
                    // resULt stays null if transformer is absent or returns null. The cache is
                    // saved only for a non-null transformed result, on the IO dispatcher, before
                    // its code is checked.
                    resULt = action.transformer?.invoke(this.body)?.apply {
                        action.mSaveCache?.let {
                            saveResultCache(it, this)
                        }
                    }
                    // Code 0 means success. A null resULt falls to else, which gives error code
                    // -100 with a null message.
                    when (resULt?.code) {
                        0 -> {
                            ResultData.success<Any?>(resULt.resultData, false, resULt.msg).run {
                                if (requestStatus == RequestStatus.SUCCESS) {
                                    callback()
                                } else if (requestStatus == RequestStatus.ERROR) {
                                    toastShort(error?.errorMsg)
                                }
                            }
                        }
                        -1, 488888888 -> {
                            // Both listed codes are reported as error code -1 with resultMessage,
                            // so the original code is lost.
                            ResultData.error<Any?>(AppException(-1, resULt?.resultMessage)).run {
                                if (requestStatus == RequestStatus.SUCCESS) {
                                    callback()
                                } else if (requestStatus == RequestStatus.ERROR) {
                                    toastShort(error?.errorMsg)
                                }
                            }
                        }
                        else -> {
                            ResultData.error<Any?>(AppException(resULt?.resultCode?:-100, resULt?.resultMessage)).run {
                                if (requestStatus == RequestStatus.SUCCESS) {
                                    callback()
                                } else if (requestStatus == RequestStatus.ERROR) {
                                    toastShort(error?.errorMsg)
                                }
                            }
                        }
                    }
                }

                is ApiEmptyResponse -> {
                }

                is ApiErrorResponse -> {
                    L.e("出错数据",this.toString())
                    ResultData.error<Any?>(this.exception).run {
                        if (requestStatus == RequestStatus.SUCCESS) {
                            callback()
                        } else if (requestStatus == RequestStatus.ERROR) {
                            toastShort(error?.errorMsg)
                        }
                    }
                }
            }
            // Runs after every branch, including ApiEmptyResponse, with null data when no result
            // was transformed.
            ResultData.complete<Any?>(resULt?.resultData).run {
                if (requestStatus == RequestStatus.SUCCESS) {
                    callback()
                } else if (requestStatus == RequestStatus.ERROR) {
                    toastShort(error?.errorMsg)
                }
            }
        }
}
