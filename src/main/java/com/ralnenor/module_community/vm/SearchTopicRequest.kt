/*
 * Runs a topic search for CommunitySearchViewModel and passes each stage to the view model's
 * onLoadListSuccess or onLoadError. The order is a cache check, then a start marker, then the
 * request built from the RequestAction's api and transformer, then a complete marker. If a cached
 * value is delivered, the call ends before any request is made. Each SUCCESS stage converts the
 * entities with communitySearchTopicToModel. When isShowKeyword is set, it also puts a row for the
 * raw keyword at the top of the list.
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
import com.ralnenor.module_community.model.CommunityTopicModel
import com.ralnenor.module_community.net.communitySearchTopicToModel
import com.ralnenor.module_community.net.entiy.SubjectEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * When mLoadCache, mSaveCache or transformer is null, that step is skipped. A null api hands null
 * to ApiResponse.create.
 */
suspend fun CommunitySearchViewModel.searchTopicRequest(action : RequestAction<List<SubjectEntity>, List<SubjectEntity>>, keyword : String, isShowKeyword: Boolean) {
    // A usable cached value is delivered instead of making the request
    action.mLoadCache?.invoke()?.let {
        // The cached entry's resultData is wrapped as a success flagged true, where the network
        // path passes false. If the mapped value is null, the cache is ignored and the request
        // goes ahead.
        Transformations.map<List<SubjectEntity>, ResultData<List<SubjectEntity>>>(MutableLiveData(it.value!!.resultData)) { cached ->
            ResultData.success(cached, true)
        }.value?.let { apiResponse ->
            when {
                apiResponse.requestStatus == RequestStatus.SUCCESS -> {
                    // If a cached success has no data, this returns from the whole function, so no
                    // request is made.
                    val data = apiResponse.data ?: return
                    val model = communitySearchTopicToModel(keyword, data)
                    if (isShowKeyword) {
                        // For the keyword "cat", the inserted row shows "#cat#" and uses "cat" as
                        // its content, id and keyword.
                        model.data.add(0, CommunityTopicModel().apply {
                            displayName = "#"+keyword+"#"
                            topicContent = keyword
                            topicId = keyword
                            this.keyword = keyword
                        })
                    }
                    onLoadListSuccess(model.data)
                }
                apiResponse.requestStatus == RequestStatus.ERROR -> {
                    onLoadError(apiResponse.error?.errCode, apiResponse.error?.errorMsg)
                }
            }
            // Once a cached value has been mapped, the function stops here whatever its status.
            return
        }
    }
    // The start marker goes through the same SUCCESS or ERROR dispatch as the later stages, so the
    // view model sees only what those two branches emit.
    val startResultData = ResultData.start<List<SubjectEntity>>()
    when {
        startResultData.requestStatus == RequestStatus.SUCCESS -> {
            startResultData.data?.let { data ->
                val model = communitySearchTopicToModel(keyword, data)
                if (isShowKeyword) {
                    model.data.add(0, CommunityTopicModel().apply {
                        displayName = "#${keyword}#"
                        topicContent = keyword
                        topicId = keyword
                        this.keyword = keyword
                    })
                }
                onLoadListSuccess(model.data)
            }
        }
        startResultData.requestStatus == RequestStatus.ERROR -> {
            onLoadError(startResultData.error?.errCode, startResultData.error?.errorMsg)
        }
    }
    // Each branch below assigns this exactly once, and the complete marker reads it again. It
    // stays null unless the response is a success.
    val result : AppResult<List<SubjectEntity>>?
    val response = try {
        // ExceptionHandle turns any Throwable from the api call into an error that
        // ApiResponse.create wraps. The when below then sees an error response instead of the
        // thrown exception.
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    when (response) {
        is ApiEmptyResponse -> {
            result = null
        }
        is ApiSuccessResponse -> {
            result = action.transformer?.invoke(response.body)
            result?.let { appResult ->
                action.mSaveCache?.also {
                    withContext(Dispatchers.IO) {
                        it(appResult)
                    }
                }
            }
            // Code 0 counts as success. Codes -1 and 488888888 both become error -1, and any other
            // code becomes an error carrying resultCode. With no transformer result, every check
            // fails and the error is -100 with a null message.
            val codeResultData = if (result != null && result.code == 0) {
                ResultData.success(result.resultData, false, result.msg)
            } else if (result?.code == -1 || result?.code == 488888888) {
                ResultData.error<List<SubjectEntity>>(AppException(-1, result?.resultMessage))
            } else {
                ResultData.error<List<SubjectEntity>>(AppException(result?.resultCode ?: -100, result?.resultMessage))
            }
            when {
                codeResultData.requestStatus == RequestStatus.SUCCESS -> {
                    codeResultData.data?.let { data ->
                        val model = communitySearchTopicToModel(keyword, data)
                        if (isShowKeyword) {
                            model.data.add(0, CommunityTopicModel().apply {
                                displayName = "#"+keyword+"#"
                                topicContent = keyword
                                topicId = keyword
                                this.keyword = keyword
                            })
                        }
                        onLoadListSuccess(model.data)
                    }
                }
                codeResultData.requestStatus == RequestStatus.ERROR -> {
                    onLoadError(codeResultData.error?.errCode, codeResultData.error?.errorMsg)
                }
            }
        }
        is ApiErrorResponse -> {
            result = null
            // The failed response is logged before its exception is reported through onLoadError.
            L.e("出错数据", response.toString())
            val errorResultData = ResultData.error<List<SubjectEntity>>(response.exception)
            when {
                errorResultData.requestStatus == RequestStatus.SUCCESS -> {
                    errorResultData.data?.let { data ->
                        val model = communitySearchTopicToModel(keyword, data)
                        if (isShowKeyword) {
                            model.data.add(0, CommunityTopicModel().apply {
                                displayName = "#"+keyword+"#"
                                topicContent = keyword
                                topicId = keyword
                                this.keyword = keyword
                            })
                        }
                        onLoadListSuccess(model.data)
                    }
                }
                errorResultData.requestStatus == RequestStatus.ERROR -> {
                    onLoadError(errorResultData.error?.errCode, errorResultData.error?.errorMsg)
                }
            }
        }
    }
    // The complete marker carries the transformed data only after a success response; empty and
    // error responses pass null. Whether this reaches onLoadListSuccess a second time depends on
    // the status that complete assigns.
    val resultData = ResultData.complete<List<SubjectEntity>>(result?.resultData)
    when {
        resultData.requestStatus == RequestStatus.SUCCESS -> {
            resultData.data?.let { data ->
                val model = communitySearchTopicToModel(keyword, data)
                if (isShowKeyword) {
                    model.data.add(0, CommunityTopicModel().apply {
                        displayName = "#"+keyword+"#"
                        topicContent = keyword
                        topicId = keyword
                        this.keyword = keyword
                    })
                }
                onLoadListSuccess(model.data)
            }
        }
        resultData.requestStatus == RequestStatus.ERROR -> {
            onLoadError(resultData.error?.errCode, resultData.error?.errorMsg)
        }
    }
}
