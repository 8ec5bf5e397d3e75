/*
 * Loads a list of HomeNewsBean items for the video detail screen through a RequestAction,
 * returning early with a cached result when one is available and otherwise calling the API. invoke
 * passes each stage of the request to handleResult as a ResultData. handleResult writes successful
 * data into the view model's detailList, advances its pageNumber, and reports errors through the
 * optional callback.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.module_main.model.HomeNewsBean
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

/** 详情页 - 热门数据请求。 */
class DetailHotDataRequest(
    private val action: RequestAction<Any?>,
    private val model: VideoDetailViewModel,
    private val onErrorResult: ((Int?, String) -> Unit)?
) {
    /**
     * Suspends, so it must be called from a coroutine. The cache-saving step also switches to
     * Dispatchers.IO.
     */
    suspend fun invoke() {
        val cached = action.mLoadCache?.invoke()
        if (cached != null) {
            val resultData = cached.value!!.resultData
            val cacheData = Transformations.map(MutableLiveData(resultData)) { response ->
                ResultData.success(response, true)
            }
            if (cacheData?.value != null) {
                handleResult(cacheData.value!!)
                return
            }
        }

        handleResult(ResultData.start())

        var body: AppResult<Any?>? = null
        // Any exception thrown by the API call is turned into an ApiResponse by ExceptionHandle,
        // so failures reach the ApiErrorResponse branch instead of propagating.
        when (val response = runCatching { ApiResponse.create(action.api?.invoke()) }.getOrElse {
            ApiResponse.create(ExceptionHandle.handleException(it))
        }) {
            is ApiEmptyResponse -> Unit
            is ApiSuccessResponse -> {
                body = action.transformer?.invoke(response.body)
                if (body != null) {
                    // The body is saved before its code is checked, so any non-null transformed
                    // body is cached, whatever its code.
                    action.mSaveCache?.let { save -> withContext(Dispatchers.IO) { save(body) } }
                }

                // Code 0 is success. Codes -1 and 488888888 both become errCode -1. Any other code
                // uses resultCode, or -100 when that is null; for example, a null body gives
                // AppException(-100, null).
                when (body?.code) {
                    0 -> handleResult(ResultData.success(body!!.resultData, false, body.msg))
                    -1, 488888888 -> handleResult(ResultData.error(AppException(-1, body?.resultMessage)))
                    else -> handleResult(
                        ResultData.error(
                            AppException(body?.resultCode ?: -100, body?.resultMessage)
                        )
                    )
                }
            }
            is ApiErrorResponse -> {
                L.e("出错数据", response.toString())
                handleResult(ResultData.error(response.exception))
            }
        }

        // Carries the body's data, or null when the response was empty or failed.
        handleResult(ResultData.complete(body?.resultData))
    }

    private fun handleResult(resultData: ResultData<Any?>) {
        // Only SUCCESS and ERROR have an effect; every other status falls through to the no-op
        // branch.
        when (resultData.requestStatus) {
            RequestStatus.SUCCESS -> {
                // The first success creates a new list. Later successes clear and refill the same
                // list instance, and a null data value becomes an empty list.
                if (model.detailList.value == null) {
                    val value = ArrayList<HomeNewsBean>()
                    value.addAll((resultData.data as ArrayList<HomeNewsBean>?) ?: ArrayList())
                    model.detailList.postValue(value)
                } else {
                    val value = model.detailList.value!!
                    value.clear()
                    value.addAll((resultData.data as ArrayList<HomeNewsBean>?) ?: ArrayList())
                    model.detailList.postValue(value)
                }

                // Increments on every success, including one served from the cache.
                model.pageNumber += 1
            }
            RequestStatus.ERROR -> {
                // Falls back to -1 and "网络出错" when the error or its fields are null.
                onErrorResult?.invoke(
                    (resultData.error?.errCode ?: -1),
                    (resultData.error?.errorMsg ?: "网络出错")
                )
            }
            else -> Unit
        }
    }
}
