/*
 * Runs one circle-activity search and reports each stage through onLoadListSuccess or onLoadError.
 * A mapped cache value, if present, is dispatched and ends the call before any network request.
 * Otherwise the order is: a start state, then the API call, then the transformer and a cache save
 * on the IO dispatcher. After that comes a success or error chosen by result code, and finally a
 * complete state.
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
import com.ralnenor.module_community.net.communityDetailActCovert
import com.ralnenor.module_community.net.entiy.PostActivityDetailEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L

/**
 * 搜索圈子活动的请求流程：先取缓存，再请求接口，最后按结果分发
 */
suspend fun CommunityDetailListViewModel.searchCircleActivityRequest(action: RequestAction<Any?>) {


    //取缓存，通过配置Transformer将混合数据转换成需要的数据类型
    action.mLoadCache?.invoke()?.let { cache ->
        Transformations.map(MutableLiveData(cache.value!!.resultData), SearchCircleActivityMapper).value?.apply {

            if(requestStatus == RequestStatus.SUCCESS){
                onLoadListSuccess(communityDetailActCovert(data as List<PostActivityDetailEntity>?))
            }
            else if(requestStatus == RequestStatus.ERROR){
                onLoadError(error?.errCode,error?.errorMsg)
            }
            // This returns whenever the mapped cache value is non-null, even if its status is
            // neither success nor error, so the API is then never called.
            return
        }
    }

    // The start state only reaches the view model if its status is SUCCESS or ERROR.
    ResultData.start<Any?>().apply {

        if(requestStatus == RequestStatus.SUCCESS){
            onLoadListSuccess(communityDetailActCovert(data as List<PostActivityDetailEntity>?))
        }
        else if(requestStatus == RequestStatus.ERROR){
            onLoadError(error?.errCode,error?.errorMsg)
        }
    }


    val apiResponse =
        try {
            // The try also covers ApiResponse.create, so any throwable becomes an error response
            // through ExceptionHandle instead of escaping.
            ApiResponse.create(action.api?.invoke())
        }
        catch (throwable:Throwable){
            ApiResponse.create(ExceptionHandle.handleException(throwable))
        }

    // This stays null for empty and error responses, so the complete state then carries null data.
    var result: AppResult<Any?>?=null

    when(apiResponse){
        is ApiSuccessResponse ->{
            result = action.transformer?.invoke(apiResponse.body)
            val mSaveCache = action.mSaveCache

            result?.apply {

                //保存缓存先将AppResult<.....> transformer操作完成才保存
                //防止数据没转换
                //开启iO异步线程，保存缓存
                if(mSaveCache!=null){
                    // The save runs only after the transformer has produced the result, and the
                    // dispatch below waits until the IO work returns.
                    withContext(Dispatchers.IO) { mSaveCache.invoke(this@apply) }
                }
            }

            //按返回码分发：0 为成功，-1 与 488888888 统一按 -1 报错，其余带原返回码报错
            when(result?.code){
                0 ->{
                    ResultData.success(result!!.resultData, false, result.msg)
                }
                -1,488888888 ->{
                    ResultData.error(AppException(-1, result?.resultMessage))
                }
                else ->{
                    // A null result or null code also lands here; a null resultCode becomes -100.
                    ResultData.error(AppException(result?.resultCode ?: -100, result?.resultMessage))
                }
            }.apply {

                if(requestStatus == RequestStatus.SUCCESS){
                    onLoadListSuccess(communityDetailActCovert(data as List<PostActivityDetailEntity>?))
                }
                else if(requestStatus == RequestStatus.ERROR){
                    onLoadError(error?.errCode,error?.errorMsg)
                }
            }

        }

        is ApiEmptyResponse ->{}
        is ApiErrorResponse ->{
            // The error is logged, then dispatched with the response's own exception.
            L.e("出错数据", apiResponse.toString())
            ResultData.error<Any?>(apiResponse.exception).apply {

                if(requestStatus == RequestStatus.SUCCESS){
                    onLoadListSuccess(communityDetailActCovert(data as List<PostActivityDetailEntity>?))
                }
                else if(requestStatus == RequestStatus.ERROR){
                    onLoadError(error?.errCode,error?.errorMsg)
                }
            }

        }
    }
    /**
     * 最后分发完成状态
     */
    ResultData.complete(result?.resultData).apply {

        // Every path except the cache return reaches this complete dispatch, including empty
        // responses.
        if(requestStatus == RequestStatus.SUCCESS){
            onLoadListSuccess(communityDetailActCovert(data as List<PostActivityDetailEntity>?))
        }
        else if(requestStatus == RequestStatus.ERROR){
            onLoadError(error?.errCode,error?.errorMsg)
        }
    }
}
