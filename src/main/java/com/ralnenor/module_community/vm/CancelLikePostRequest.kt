/*
 * Removes a like from a post and reports the outcome to the list view model. It tries a cached
 * result from value.mLoadCache first and, if that result can be read, skips the network. Otherwise
 * it calls the API, transforms and saves a successful body, and turns the response code into a
 * success or error ResultData. Each ResultData stage goes through one check: SUCCESS posts an
 * unliked BaseItemLiveData for position to model.likeEvent, and ERROR shows a long toast.
 */
package com.ralnenor.module_community.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.blankj.utilcode.util.ToastUtils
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
import com.ralnenor.module_community.model.BaseItemLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * 取消点赞
 */
suspend fun cancelLikePostRequest(value: RequestAction<Any?, Any?>,position: Int,model:CommunityBaseListViewModel){
    // If the mLoadCache lambda is null, or it returns null, the code goes straight to the network
    // path.
    val cache = value.mLoadCache?.invoke()
    if (cache != null) {
        // 缓存的 LiveData 必须已有值
        val data = cache.value!!.resultData
        val liveData = MutableLiveData(data)
        // CancelLikePostMapper turns the cached data into a ResultData whose requestStatus decides
        // the outcome below.
        val live  = Transformations.map(liveData, CancelLikePostMapper)
        // If the mapped LiveData holds no value, the cached branch is dropped and the request goes
        // on as if there were no cache.
        if (live.value !=null){
            val value = live.value!!
            if (value.requestStatus == RequestStatus.SUCCESS){ //取消点赞成功
               // status = false marks the item at position as no longer liked, and postValue lets
               // this be sent from a background coroutine.
               model.likeEvent.postValue( BaseItemLiveData(status = false,position = position))
            }else if (value.requestStatus == RequestStatus.ERROR){
                ToastUtils.showLong(value.error?.errorMsg)
            }
            // Returning here means a usable cached result replaces both the network call and the
            // final complete stage.
            return
        }
    }
    ResultData.start<Any>().apply {
        if (requestStatus == RequestStatus.SUCCESS) {
            model.likeEvent.postValue( BaseItemLiveData(status = false,position = position))
        }else if (requestStatus == RequestStatus.ERROR){
            ToastUtils.showLong(error?.errorMsg)
        }
    }
    var result:AppResult<Any?>? = null
    // Any throwable from the api lambda is converted by ExceptionHandle and passed to
    // ApiResponse.create, so the failure reaches the when below instead of escaping.
    val apiResponse = try {
        ApiResponse.create(value.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    when(apiResponse) {
        is ApiSuccessResponse -> {
            // result stays null when transformer is missing or returns null, and then no cache
            // save happens.
            result  = value.transformer?.invoke(apiResponse.body)
            result?.let { appResult ->
                value.mSaveCache?.let {
                    // The save runs on Dispatchers.IO and finishes before the code is examined.
                    withContext(Dispatchers.IO){
                        it(appResult)
                    }

                }

            }
            // A null result gives a null code and falls to the else branch, which reports error
            // -100 with a null message.
            when(result?.code) {
                0 -> {
                    ResultData.success(result?.resultData,false,result?.msg).apply {
                        if (requestStatus == RequestStatus.SUCCESS) {
                            model.likeEvent.postValue( BaseItemLiveData(status = false,position = position))

                        }else if (requestStatus == RequestStatus.ERROR){
                            ToastUtils.showLong(error?.errorMsg)
                        }
                    }
                }

                -1, 488888888 -> {

                    ResultData.error<Any?>(AppException(-1, result?.resultMessage)).apply {
                        if (requestStatus == RequestStatus.SUCCESS) {
                            model.likeEvent.postValue( BaseItemLiveData(status = false,position = position))

                        }else if (requestStatus == RequestStatus.ERROR){
                            ToastUtils.showLong(error?.errorMsg)
                        }
                    }
                }

                else -> {
                    // Any other code is reported with result's resultCode, falling back to -100
                    // when that is null.
                    ResultData.error<Any?>(AppException(result?.resultCode ?: -100, result?.resultMessage)).apply {
                        if (requestStatus == RequestStatus.SUCCESS) {
                            model.likeEvent.postValue( BaseItemLiveData(status = false,position = position))

                        }else if (requestStatus == RequestStatus.ERROR){
                            ToastUtils.showLong(error?.errorMsg)
                        }
                    }
                }
            }
        }
        is ApiErrorResponse -> {
            L.e("出错数据",apiResponse.toString())
            ResultData.error<Any?>(apiResponse.exception).apply {
                if (requestStatus == RequestStatus.SUCCESS) {
                    model.likeEvent.postValue( BaseItemLiveData(status = false,position = position))

                }else if (requestStatus == RequestStatus.ERROR){
                    ToastUtils.showLong(error?.errorMsg)
                }
            }
        }
        is ApiEmptyResponse -> {

        }
    }

    // The complete stage runs after every network outcome: success, error or empty. Its data is
    // null unless a transformed result exists.
    ResultData.complete<Any?>(result?.resultData).apply {
        if (requestStatus == RequestStatus.SUCCESS) {
            model.likeEvent.postValue( BaseItemLiveData(status = false,position = position))

        }else if (requestStatus == RequestStatus.ERROR){
            ToastUtils.showLong(error?.errorMsg)
        }
    }
}
