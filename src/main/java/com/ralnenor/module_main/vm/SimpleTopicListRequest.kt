/*
 * Runs one topic list request described by a RequestAction and hands each successful ArrayList
 * payload to onSuccess. Without a cached value, the api lambda is invoked, its AppResult is passed
 * through the transformer, optionally saved through mSaveCache on the IO dispatcher, and judged by
 * its code. Start, per-response and complete ResultData values are each built in turn, and
 * onSuccess fires for any whose status is SUCCESS and whose data is non-null.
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

internal suspend fun simpleTopicListRequest(
	action: RequestAction<Any?>,
	onSuccess: (ArrayList<*>) -> Unit
) {
	// A cached result, when present, is delivered and the request is skipped.
	run {
		val value = action.mLoadCache?.invoke()
			?.run { Transformations.map(MutableLiveData((this.value as AppResult<*>).resultData), TopicResultMapper).value }
		if (value != null) {
			if (value.requestStatus == RequestStatus.SUCCESS) {
				(value.data as ArrayList<*>?)?.let { onSuccess.invoke(it) }
			}
			return
		}
	}
	val start = ResultData.start<Any?>()
	if (start.requestStatus == RequestStatus.SUCCESS) {
		(start.data as ArrayList<*>?)?.let { onSuccess.invoke(it) }
	}
	val apiResponse = run {
		var response: ApiResponse<AppResult<Any?>>
		try {
			response = ApiResponse.create(action.api?.invoke())
		} catch (throwable: Throwable) {
			// An exception thrown by the api lambda is turned by ExceptionHandle into an error
			// response rather than escaping.
			response = ApiResponse.create(ExceptionHandle.handleException(throwable))
		}
		response
	}
	val result: AppResult<Any?>? = when (apiResponse) {
		is ApiEmptyResponse -> {
			null
		}
		is ApiSuccessResponse -> {
			var transformedData = (action.transformer as? Function1<Any?, AppResult<Any?>>)
				?.invoke(apiResponse.body)
			// Caching runs only when the transformer returned a value, and it finishes on the IO
			// dispatcher before the code is inspected.
			if (transformedData != null && (action.mSaveCache != null)) {
				withContext(Dispatchers.IO) {
					action.mSaveCache?.invoke(transformedData)
				}
			}
			// Code 0 gives success with resultData and msg; 488888888 or -1 gives an error with
			// code -1; anything else, such as 5 or a null transform, gives an error with
			// resultCode, falling back to -100.
			val resultData: ResultData<*> = when (transformedData?.let { it.code }) {
				0 -> {
					val finalTransformedData = requireNotNull(transformedData)
					ResultData.success(
						finalTransformedData.resultData,
						false,
						finalTransformedData.msg
					)
				}
				488888888, -1 -> {
					val finalTransformedData = requireNotNull(transformedData)
					ResultData.error<ArrayList<*>>(
						AppException(
							-1,
							finalTransformedData.resultMessage
						)
					)
				}
				else -> {
					ResultData.error<ArrayList<*>>(
						AppException(
							transformedData?.resultCode ?: -100,
							transformedData?.resultMessage
						)
					)
				}
			}
			if (resultData.requestStatus == RequestStatus.SUCCESS) {
				(resultData.data as ArrayList<*>?)?.let { onSuccess.invoke(it) }
			}
			transformedData
		}
		is ApiErrorResponse -> {
			L.e("出错数据", apiResponse.toString())
			val error = ResultData.error<ArrayList<*>>(apiResponse.exception)
			if (error.requestStatus == RequestStatus.SUCCESS) {
				error.data?.let { onSuccess.invoke(it) }
			}
			null
		}
		else -> throw NoWhenBranchMatchedException()
	}
	// Empty and error responses leave result null, so the complete state is built from null.
	ResultData.complete(result?.resultData).let {
		if (it.requestStatus == RequestStatus.SUCCESS) {
			(it.data as ArrayList<*>?)?.let { onSuccess.invoke(it) }
		}
	}
}
