/*
 * Runs the certificate-reset request described by a RequestAction. It calls onSuccess when a
 * result reports success, and otherwise shows a toast with the error message, or a fixed fallback
 * text. A non-null loader from mLoadCache ends the call early with the cached result. Otherwise
 * the api result, or any exception it throws, becomes an ApiResponse. For a success body, the
 * transformer's result is cached, and its code chooses a success or error ResultData. Every stage
 * builds a ResultData and passes it through the same status check.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.ktx.toast
import me.drarebex.utils.stability.L

internal suspend fun resetCertificationRequest(requestAction: RequestAction<Any?>, onSuccess: () -> Unit) {
	// Precondition: a returned cache LiveData must already hold a value, because value!! throws
	// otherwise.
	val cache: LiveData<AppResult<Any?>>? = requestAction.mLoadCache?.invoke()
	if (cache != null) {
		val cacheData = Transformations.map(MutableLiveData(cache.value!!.resultData)) {
			// The true flag marks this result as coming from the cache, unlike the false used for
			// network data below.
			ResultData.success(it, true)
		}
		// 缓存有数据时直接使用缓存结果,不再请求网络
		if (cacheData.value != null) {
			val cachedResult = cacheData.value!!
			if (cachedResult.requestStatus == RequestStatus.SUCCESS) {
				onSuccess()
			} else if (cachedResult.requestStatus == RequestStatus.ERROR) {
				toast(cachedResult.error?.errorMsg ?: "取消认证失败")
			}
			return
		}
	}
	var resultData: ResultData<Any> = ResultData.start()

	if (resultData.requestStatus == RequestStatus.SUCCESS) {
		onSuccess()
	} else if (resultData.requestStatus == RequestStatus.ERROR) {
		toast(resultData.error?.errorMsg ?: "取消认证失败")
	}

	// Any Throwable, including one from the api call, is turned into an ApiResponse, so the when
	// below receives a response in every case.
	val response = try {
		ApiResponse.create(requestAction.api?.invoke())
	} catch (throwable: Throwable) {
		ApiResponse.create(ExceptionHandle.handleException(throwable))
	}

	var mbbtResultData: AppResult<Any?>? = null
	when (response) {

		is ApiEmptyResponse -> {

		}

		is ApiSuccessResponse -> {
			mbbtResultData = requestAction.transformer?.invoke(response.body)

			if (mbbtResultData != null) {
				// The save runs only for a non-null transformed result, and withContext suspends
				// until it finishes on the IO dispatcher before the code is examined.
				requestAction.mSaveCache?.let { block ->
					// 将代码切换到IO线程进行缓存
					withContext(Dispatchers.IO) {
						block(mbbtResultData!!)
					}
				}
			}

			// Code 0 is success, and -1 or 488888888 both become error code -1. Any other code
			// becomes an error with resultCode, so a null transformer result gives code -100.
			when(mbbtResultData?.code){
				0 -> {
					resultData = ResultData.success(mbbtResultData!!.resultData, false, mbbtResultData.msg)
					if (resultData.requestStatus == RequestStatus.SUCCESS) {
						onSuccess()
					} else if (resultData.requestStatus == RequestStatus.ERROR) {
						toast(resultData.error?.errorMsg ?: "取消认证失败")
					}
				}
				-1 ,488888888 -> {
					resultData = ResultData.error(AppException(-1, mbbtResultData?.resultMessage))

					if (resultData.requestStatus == RequestStatus.SUCCESS) {
						onSuccess()
					} else if (resultData.requestStatus == RequestStatus.ERROR) {
						toast(resultData.error?.errorMsg ?: "取消认证失败")
					}
				}
				else -> {
					resultData = ResultData.error(AppException(mbbtResultData?.resultCode
						?: -100, mbbtResultData?.resultMessage))

					if (resultData.requestStatus == RequestStatus.SUCCESS) {
						onSuccess()
					} else if (resultData.requestStatus == RequestStatus.ERROR) {
						toast(resultData.error?.errorMsg ?: "取消认证失败")
					}
				}
			}

		}

		is ApiErrorResponse -> {
			L.e("出错数据", response.toString())
			resultData = ResultData.error(response.exception)
			if (resultData.requestStatus == RequestStatus.SUCCESS) {
				onSuccess()
			} else if (resultData.requestStatus == RequestStatus.ERROR) {
				toast(resultData.error?.errorMsg ?: "取消认证失败")
			}
		}

	}

	// After every branch, a complete result carries the transformed data, which is null for empty
	// or error responses, and gets the same status check.
	resultData = ResultData.complete(mbbtResultData?.resultData)
	if (resultData.requestStatus == RequestStatus.SUCCESS) {
		onSuccess()
	} else if (resultData.requestStatus == RequestStatus.ERROR) {
		toast(resultData.error?.errorMsg ?: "取消认证失败")
	}
}
