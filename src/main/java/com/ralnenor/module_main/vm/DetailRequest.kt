/*
 * Loads one page of the video-detail list and routes the outcome into a VideoDetailViewModel. run
 * first offers a cached LiveData value, then calls the action's api and turns the reply into a
 * ResultData through the action's transformer and resultFor. Each status goes to handleStatus:
 * successes replace the contents of model.detailList and advance model.pageNumber, and errors go
 * to the optional onErrorResult callback.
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
import com.ralnenor.module_main.model.HomeNewsBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * action supplies the api call, the transformer and optional cache load and save hooks; when
 * onErrorResult is null, errors are dropped.
 */
class DetailRequest(
    private val action: RequestAction<Any?>,
    private val model: VideoDetailViewModel,
    private val onErrorResult: ((errCode: Int, msg: String) -> Unit)?,
) {

    suspend fun run() {

        var result: AppResult<ArrayList<HomeNewsBean>>?
        // A cached value, if present, is delivered instead of a network request
        val liveData = action.mLoadCache?.invoke()
        // The cache is used only when the loader returns a LiveData that already holds a value.
        if (null != liveData && null != liveData.value) {


            val resultDataLiveData = MutableLiveData(liveData.value!!.resultData)
            val switchMapResultDataLiveData = Transformations.map(resultDataLiveData) {
                ResultData.success(it, true)
            }
            if (null != switchMapResultDataLiveData.value) {
                handleStatus(switchMapResultDataLiveData.value!! as ResultData<ArrayList<HomeNewsBean>>)
                return
            }
        }

        // START is sent before the network call, though handleStatus does nothing with it.
        handleStatus(ResultData.start())

        // A throwable from the api call is turned into a response by ExceptionHandle, so run does
        // not throw for a failed request.
        val apiResponse = try {
            ApiResponse.create(action.api?.invoke())
        } catch (e: Throwable) {
            ApiResponse.create(ExceptionHandle.handleException(e))
        }
        when (apiResponse) {
            is ApiEmptyResponse -> {
                // An empty reply sends neither success nor error, only the final COMPLETE with
                // null data.
                result = null
            }

            is ApiSuccessResponse -> {
                result = action.transformer(apiResponse.body) as AppResult<ArrayList<HomeNewsBean>>?
                if (null != result) {
                    // Any non-null transformed result is saved whatever its code, and the save is
                    // awaited on the IO dispatcher before the status is handled.
                    action.mSaveCache?.let {
                        withContext(Dispatchers.IO) {
                            it.invoke(result!!)
                        }
                    }
                }
                handleStatus(resultFor(result))
            }

            is ApiErrorResponse -> {
                L.e("出错数据", apiResponse.toString())
                result = null
                handleStatus(ResultData.error(apiResponse.exception))

            }
        }
        // COMPLETE is sent last on every network path, carrying the result's data or null.
        handleStatus(ResultData.complete(result?.resultData))
    }

    /**
     * Chooses the status from code: null gives error -100, 0 gives success with resultData and
     * msg, -1 and 488888888 both give error -1, and any other code, say 5, gives an error carrying
     * resultCode and resultMessage.
     */
    private fun resultFor(result: AppResult<ArrayList<HomeNewsBean>>?): ResultData<ArrayList<HomeNewsBean>> =
        when {
            result == null -> ResultData.error(AppException(-100, null))
            result.code == 0 -> ResultData.success(result.resultData, false, result.msg)
            result.code == -1 || result.code == 488888888 -> ResultData.error(AppException(-1, result.resultMessage))
            else -> ResultData.error(AppException(result.resultCode, result.resultMessage))
        }

    private fun handleStatus(data: ResultData<ArrayList<HomeNewsBean>>) {
        when (data.requestStatus) {
            RequestStatus.COMPLETE -> {}
            RequestStatus.START -> {}
            RequestStatus.SUCCESS -> {
                // The first success posts a new list; later ones clear and refill the existing
                // instance and post it again, and postValue lets this run off the main thread.
                if (null == model.detailList.value) {
                    val arrayList = ArrayList<HomeNewsBean>()
                    arrayList.addAll(data.data ?: ArrayList())
                    model.detailList.postValue(arrayList)
                } else {
                    val arrayList = model.detailList.value!!
                    arrayList.clear()
                    arrayList.addAll(data.data ?: ArrayList())
                    model.detailList.postValue(arrayList)
                }
                // Each success advances the page counter; an error leaves it, so the same page is
                // asked for again.
                model.pageNumber++

            }

            RequestStatus.ERROR -> {
                // Missing error fields fall back to code -1 and a fixed message.
                onErrorResult?.invoke(data.error?.errCode ?: -1, data.error?.errorMsg ?: "网络出错")

            }
        }
    }
}
