/*
 * Runs a cancel-follow request described by a RequestAction and reports the outcome to
 * AllCommunityViewModel. invoke first asks the action's cache loader, and a non-null cached value
 * ends the call early. Otherwise it calls the action's api and wraps the reply with
 * ApiResponse.create. A success body is transformed into an AppResult, saved through the action's
 * cache saver on the IO dispatcher and classified in handleResult. Every status goes through
 * postStatus, which reacts only to SUCCESS and ERROR.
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
import com.ralnenor.module_community.model.FollowStatus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.stability.L

class DelCircleFollowRequest(private val action: RequestAction<Any?>,private val model:AllCommunityViewModel,private val uuid:String) {

    suspend operator  fun invoke(){
        // Cached result data is wrapped into a successful ResultData
        var cacheData: ResultData<Any?>? = action.mLoadCache?.invoke()?.let { data ->
            Transformations.map(MutableLiveData(data.value!!.resultData)) {
                ResultData.success(it, true)
            }.value
        }
        if (cacheData != null) {
            postStatus(cacheData)
            return
        }
        // A start status matches neither branch of postStatus, so nothing reaches the model here.
        postStatus(ResultData.start())
        //执行请求
        val response = try {
            ApiResponse.create(action.api?.invoke())
        } catch (e: Throwable) {
            // Exceptions thrown by the api call are turned into a response by ExceptionHandle, so
            // failures go through the same classification below.
            ApiResponse.create(ExceptionHandle.handleException(e))
        }

        var result: AppResult<Any?>?=null

        // An empty response leaves result null, so only the closing status below is posted.
        when (response){
            is ApiEmptyResponse -> Unit
            is ApiSuccessResponse -> {
                result = action.transformer?.invoke(response.body)
                result?.let { appResult -> action.mSaveCache?.let { save ->
                    withContext(Dispatchers.IO) {
                        save(appResult)
                    }
                } }
                handleResult(result)
            }
            is ApiErrorResponse -> {
                L.e("出错数据",response.toString())
                postStatus(ResultData.error(response.exception))
            }
        }

        // Posted after every non-cached path, with result data only when a success body was
        // transformed; postStatus acts on it only if its status is SUCCESS or ERROR.
        cacheData = ResultData.complete(result?.resultData)
        postStatus(cacheData)

    }

    private fun handleResult(result:AppResult<Any?>?) {
        when {
            // A null result or null code becomes an error whose code is -100 when the result or
            // its resultCode is null.
            result?.code == null -> {
                postStatus(
                    ResultData.error(
                        AppException(
                            result?.resultCode ?: -100,
                            result?.resultMessage
                        )
                    )
                )
            }
            result.code == 0 -> postStatus(
                ResultData.success(result.resultData, false, result.msg)
            )
            // Codes -1 and 488888888 are both reported with error code -1, while other nonzero
            // codes keep resultCode.
            result.code == -1 || result.code == 488888888 -> postStatus(
                ResultData.error(
                    AppException(
                        -1,
                        result.resultMessage
                    )
                )
            )
            else -> postStatus(
                ResultData.error(
                    AppException(
                        result.resultCode,
                        result.resultMessage
                    )
                )
            )
        }
    }

    private fun postStatus(data: ResultData<Any?>){
        if (data.requestStatus == RequestStatus.SUCCESS){
            // Success posts a FollowStatus for this uuid with false.
            model.followResult.postValue(FollowStatus(uuid,false))
        }else if (data.requestStatus == RequestStatus.ERROR){
            // Errors are sent twice: once to the model's onLoadError and once as a message on
            // followError.
            model.onLoadError(data.error?.errCode,data.error?.errorMsg)
            model.followError.postValue( data.error?.errorMsg)
        }
    }

}
