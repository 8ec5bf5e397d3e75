/*
 * Runs a community topic search and reports its outcome to the search view model. If the cache
 * loader yields a mapped value, that value is handled and nothing else happens. Otherwise a start
 * result is emitted, the api is called, and its outcome is wrapped as an ApiResponse. A success is
 * transformed, optionally cached, and classified by code in handleResultCode, while an error
 * response is logged and forwarded. Every api path ends with a complete result, and
 * handleTopicResult is the single sink for all of them.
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

suspend fun CommunitySearchTopicRequest(
    action: RequestAction<Any?>,
    keyword: String,
    isShowKeyword: Boolean,
    viewModel: CommunitySearchViewModel
) {
    // The cache path runs only when a loader is set and it returns a LiveData.
    val mLoadCache = action.mLoadCache
    if (mLoadCache != null) {
        val liveData = mLoadCache.invoke()
        if (liveData != null) {

            // The cached resultData is wrapped in a fresh LiveData and mapped through mapper, so
            // it becomes a success result marked true.
            val transform = Transformations.map(MutableLiveData(liveData.value!!.resultData), mapper)
            if (transform.value != null) {
                // A cached result ends the request without calling the api
                handleTopicResult(transform.value!!, keyword, isShowKeyword, viewModel)
                return
            }
        }
    }
    // handleTopicResult acts only on success and error statuses, so a start result of another
    // status produces no view model call.
    handleTopicResult(ResultData.start(), keyword, isShowKeyword, viewModel)
    // A thrown exception is converted by ExceptionHandle and wrapped like any response, so the
    // when below handles it instead of it propagating.
    val result = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }

    // This stays null unless the response succeeds and the transformer returns a result, and it
    // then supplies the data of the final complete signal.
    var resultEmpty: AppResult<Any?>? = null
    when (result) {
        is ApiSuccessResponse -> {
            resultEmpty = action.transformer?.invoke(result.body)
            if (resultEmpty != null) {
                val mSaveCache = action.mSaveCache
                if (mSaveCache != null) {
                    // The cache write runs on the IO dispatcher and finishes before the result is
                    // classified.
                    withContext(Dispatchers.IO) {
                        mSaveCache.invoke(resultEmpty!!)
                    }
                }
            }
            handleResultCode(resultEmpty, keyword, isShowKeyword, viewModel)
        }
        is ApiErrorResponse -> {
            L.e("出错数据", result.toString())
            handleTopicResult(ResultData.error(result.exception), keyword, isShowKeyword, viewModel)
        }
        is ApiEmptyResponse -> {

        }
    }

    // This is reached after every api path, including an empty response, which emits nothing else;
    // the data is null unless a transformed success exists.
    handleTopicResult(ResultData.complete(resultEmpty?.resultData), keyword, isShowKeyword, viewModel)

}

// Code 0 is a success; -1 and 488888888 become an error with code -1, any other code keeps the result code
private fun handleResultCode(
    resultEmpty: AppResult<Any?>?,
    keyword: String,
    isShowKeyword: Boolean,
    viewModel: CommunitySearchViewModel
) {
    // A null result gives a null code, which falls to the else branch and becomes an error with
    // code -100.
    val code = resultEmpty?.code
    val result: ResultData<Any?> = when {
        // The success carries the result's msg and passes false, where the cached path passes
        // true.
        code == 0 -> ResultData.success(resultEmpty!!.resultData, false, resultEmpty.msg)
        code == 488888888 || code == -1 -> ResultData.error(AppException(-1, resultEmpty?.resultMessage))
        else -> ResultData.error(AppException(resultEmpty?.resultCode ?: -100, resultEmpty?.resultMessage))
    }

    handleTopicResult(result, keyword, isShowKeyword, viewModel)
}

private fun handleTopicResult(
    result: ResultData<Any?>,
    searchKeyword: String,
    isShowKeyword: Boolean,
    viewModel: CommunitySearchViewModel
) {
    if (result.requestStatus == RequestStatus.SUCCESS) {
        // A success with null data reaches neither view model method.
        if (result.data != null) {
            @Suppress("UNCHECKED_CAST")
            val out =
                communitySearchTopicToModel(searchKeyword, result.data!! as List<SubjectEntity>)
            // For keyword "cat", the entry inserted at index 0 shows "#cat#" and uses "cat" as
            // content, id and keyword.
            if (isShowKeyword) {
                val model = CommunityTopicModel().apply {
                    displayName = "#${searchKeyword}#"
                    topicContent = searchKeyword
                    topicId = searchKeyword
                    keyword = searchKeyword
                }
                out.data.add(0, model)
            }
            viewModel.onLoadListSuccess(out.data)
        }
    } else if (result.requestStatus == RequestStatus.ERROR) {
        viewModel.onLoadError(result.error?.errCode,result.error?.errorMsg)
    }
}
