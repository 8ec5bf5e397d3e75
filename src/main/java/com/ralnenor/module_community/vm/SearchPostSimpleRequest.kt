/*
 * Runs one post search and reports the outcome to CommunitySearchViewModel. A cache hit is
 * dispatched and ends the call. Otherwise the api response is classified, and a transformed result
 * is saved through the cache callback on the IO dispatcher. That result is then mapped by its code
 * to success or error. dispatch is the only step that touches the model.
 */
package com.ralnenor.module_community.vm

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
import com.ralnenor.module_community.net.entiy.PostEntity
import com.ralnenor.module_community.net.postListCovert
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * 帖子搜索数据请求
 */
class SearchPostSimpleRequest constructor(
    private val action: RequestAction<Any?>,
    private val model: CommunitySearchViewModel
) {
    private val transformer get() = action.transformer
    private val api get() = action.api
    
    operator suspend fun invoke() {
        // A non-null value here means cached data was found, wrapped as a success with the flag
        // true.
        val fromCache = action.mLoadCache?.invoke()?.let {
            Transformations.map(MutableLiveData(it.value!!.resultData)) { d -> ResultData.success(d, true) }.value
        }
    
        //命中缓存时直接分发，不再请求接口
        if (fromCache != null) {
            dispatch(fromCache)
            return
        }
        // Start and complete results fall into dispatch's else branch, so the model receives
        // nothing from them.
        dispatch(ResultData.start<Any?>())
        
        // Catching here turns a thrown failure into a response instead of letting it escape
        // invoke.
        val response = try {
            ApiResponse.create(api?.invoke())
        } catch (e: Throwable) {
            ApiResponse.create(ExceptionHandle.handleException(e))
        }
    
        // This stays null for empty and error responses, so the final complete carries null data.
        var result: AppResult<Any>? = null
        when (response) {
            is ApiEmptyResponse -> {
            }
            is ApiSuccessResponse -> {
                // With no transformer the result is null. The cache save is then skipped, and
                // handleResult reports error code -100.
                result = transformer?.invoke(response.body) as AppResult<Any>?
                if (result != null) {
                    action.mSaveCache?.let {
                        val saver = SearchTopicCacheSaver(it, result)
                        // The save finishes before handleResult runs, so the model is notified
                        // only after caching.
                        withContext(Dispatchers.IO) {
                            saver.invoke()
                        }
                    }
                }
                handleResult(result)
            }
            is ApiErrorResponse -> {
                L.e("出错数据", response.toString())
                dispatch(ResultData.error<Any?>(response.exception))
            }
        }
        // This runs on every non-cache path, including empty and error responses.
        dispatch(ResultData.complete(result?.resultData))
    }
    
    private fun handleResult(result: AppResult<*>?) {
        // Code 0 is success. Codes -1 and 488888888 both become error -1. Any other code uses
        // resultCode. For example, a null result gives -100.
        val responseData: ResultData<*> = when (result?.code) {
            0 -> {
                ResultData.success(result.resultData, false, result.msg)
            }
            -1, 488888888 -> {
                //用于业务层定义的Error
                ResultData.error<Any?>(AppException(-1, result?.resultMessage))
            }
            else -> {
                ResultData.error<Any?>(
                    AppException(result?.resultCode ?: -100, result?.resultMessage)
                )
            }
        }
        dispatch(responseData)
    }
    
    private fun dispatch(data: ResultData<*>){
        when (data.requestStatus) {
            RequestStatus.SUCCESS -> {
                // A success without data leaves the model untouched. The data is cast to a post
                // list and converted before delivery.
                if (data.data != null) {
                    @Suppress("UNCHECKED_CAST")
                    model.onLoadListSuccess(postListCovert(data.data as List<PostEntity>))
                }
            }
            RequestStatus.ERROR -> {
                // The code and message are forwarded as nullable values, whatever the error holds.
                model.onLoadError(data.error?.errCode, data.error?.errorMsg)
            }
            else -> {}
        }
    }
}
