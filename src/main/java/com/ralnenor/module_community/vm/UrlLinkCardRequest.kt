/*
 * Runs a link-analysis request described by a RequestAction and reports it through onSuccess and
 * onFail. A cache hit is dispatched as success and ends the call; otherwise a start status is
 * sent, the api lambda runs, and its outcome becomes an ApiResponse. Successful bodies go through
 * the transformer, are saved to cache on the IO dispatcher, then become success or error by their
 * code.
 */
package com.ralnenor.module_community.vm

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
import com.ralnenor.module_community.model.CommunityPostLinkAnalysis

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L

suspend fun requestUrlLinkCard(action: RequestAction<Any?>, onFail: (AppException?) -> Unit, onSuccess: (CommunityPostLinkAnalysis) -> Unit){
    // Only SUCCESS with non-null data and ERROR reach the callbacks; start and complete statuses
    // fall into the empty branch.
    suspend fun doReq(data: ResultData<CommunityPostLinkAnalysis>){
        when (data.requestStatus) {
            RequestStatus.SUCCESS ->{
                val success = data.data
                if(success!=null){
                    onSuccess(success)
                }
            }
            RequestStatus.ERROR->{
                onFail(data.error)
            }
            else -> {}
        }
    }

    val cacheFun = action.mLoadCache
    if (cacheFun != null) {
        // The cache is read once from the LiveData's current value rather than observed.
        val cacheData = cacheFun.invoke() as LiveData<AppResult<CommunityPostLinkAnalysis>>?
        if (cacheData != null) {
            //如果要提前Mapper处理后分发,用下方这个手动MAP
            val value = cacheData.value!!.resultData
            val liveData = MutableLiveData<CommunityPostLinkAnalysis>(value)
            // The cached value is mapped directly, so a cache hit dispatches and returns early.
            val p: ResultData<CommunityPostLinkAnalysis>? = liveData.value?.let {
                ResultData.success(it, true)
            }
            if(p!=null){
                doReq(p)
                return
            }
        }
    }

    //start
    doReq(ResultData.start())
    // Exceptions from the api call are converted by ExceptionHandle, so failures arrive as an
    // ApiResponse instead of propagating.
    val state: ApiResponse<AppResult<CommunityPostLinkAnalysis>> = try {
        ApiResponse.create(action.api?.invoke() as AppResult<CommunityPostLinkAnalysis>?)
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }

    when (state) {
        is ApiSuccessResponse -> {
            val mTransformer = action.transformer
            // Without a transformer, data stays null: nothing is cached, and the else branch
            // reports code -100 with a null message.
            val data: AppResult<CommunityPostLinkAnalysis>? = if (mTransformer != null) {
                mTransformer(state.body) as AppResult<CommunityPostLinkAnalysis>
            } else {
                null
            }
            if (data != null) {
                action.mSaveCache?.let {
                    withContext(Dispatchers.IO) {
                        it.invoke(data)
                    }
                }
            }
            when {
                // Code 0 is success; -1 and 488888888 both become error code -1; any other code
                // reports resultCode.
                data?.code == 0 -> {
                    doReq(ResultData.success(data.resultData, false, data.msg))
                }
                data?.code == -1 || data?.code == 488888888 -> {
                    doReq(ResultData.error(AppException(-1, data?.resultMessage)))
                }
                else -> {
                    val code = data?.resultCode ?: -100
                    doReq(ResultData.error(AppException(code, data?.resultMessage)))
                }
            }
            // Complete follows success or error, but doReq ignores it, so callbacks fire once.
            doReq(ResultData.complete(data?.resultData))
        }
        is ApiEmptyResponse -> {
            doReq(ResultData.complete(null))
        }
        is ApiErrorResponse -> {
            // Sends error then complete, so onFail fires once with the response's exception.
            L.e("出错数据", state.toString())
            doReq(ResultData.error(state.exception))
            doReq(ResultData.complete(null))
        }
    }
}
