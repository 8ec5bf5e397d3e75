/*
 * Runs one author search for CommunitySearchViewModel, first offering a cached value from the
 * RequestAction and stopping there when its mapped value is non-null. Otherwise it calls
 * action.api and wraps the outcome, or any thrown failure, as an ApiResponse. A success body is
 * then transformed, saved through mSaveCache and sorted by its code. Each stage becomes a
 * ResultData sent through one pattern: SUCCESS with non-null data goes through communityUserCovert
 * to onLoadListSuccess, and ERROR goes to onLoadError. Every network path ends with a complete
 * stage, and only the cache save switches to Dispatchers.IO.
 */
package com.ralnenor.module_community.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.ralnenor.lib_network.request.ApiEmptyResponse
import com.ralnenor.lib_network.request.ApiErrorResponse
import com.ralnenor.lib_network.request.ApiResponse
import com.ralnenor.lib_network.request.ApiSuccessResponse
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.ExceptionHandle
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.module_community.net.communityUserCovert
import com.ralnenor.module_community.net.entiy.CommunityUserPageEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * action supplies the cache hooks, api call and transformer, and viewModel receives every reported
 * outcome.
 */
internal class SearchAuthorRequest(private val action: RequestAction<Any>, private val viewModel: CommunitySearchViewModel) {


    suspend fun execute(){
        // A usable cached value ends the request without calling the api
        if (action.mLoadCache != null) {
            val loadCache = action.mLoadCache?.invoke()
            if (loadCache != null) {
                // The cached resultData is wrapped in a fresh LiveData for SearchAuthorMapper, so
                // the cached LiveData must already hold a value or the !! throws.
                val swap =
                    Transformations.map(
                        MutableLiveData(loadCache.value!!.resultData), SearchAuthorMapper)

                if (swap.value != null) {

                    val data = swap.value!!
                    if (data.requestStatus == RequestStatus.SUCCESS) {
                        if( data.data != null){
                            viewModel.onLoadListSuccess(communityUserCovert(data.data as CommunityUserPageEntity))
                        }
                    }else if(data.requestStatus  == RequestStatus.ERROR){
                        viewModel.onLoadError(data.error?.errCode, data.error?.errorMsg)
                    }
                    // Once the mapped value is non-null, this returns even when its status is
                    // neither SUCCESS nor ERROR, so nothing is reported for it.
                    return
                }
            }
        }

        // The start marker goes through the same status dispatch as the other stages, before the
        // network call begins.
        val data = ResultData.start<CommunityUserPageEntity>()
        if (data.requestStatus == RequestStatus.SUCCESS) {
            if( data.data != null){
                viewModel.onLoadListSuccess(communityUserCovert(data.data as CommunityUserPageEntity))
            }
        }else if(data.requestStatus  == RequestStatus.ERROR){
            viewModel.onLoadError(data.error?.errCode, data.error?.errorMsg)
        }

        val result   = when (val apiResponse =
            try {
                // A throw from the api lambda is turned into a value by ExceptionHandle and
                // wrapped the same way, so a failing call is handled as a response instead of
                // escaping execute.
                ApiResponse.create(action.api?.invoke())
            }catch (e:Throwable){
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
        ) {
            is ApiEmptyResponse -> null

            is ApiSuccessResponse -> {
                val result = action.transformer?.invoke(apiResponse.body)

                if (result != null) {
                    // The cache is written only for a non-null transformed result, and the write
                    // on IO finishes before the view model is told anything.
                    action.mSaveCache?.let {
                        withContext(Dispatchers.IO) {
                            SearchAuthorSaveCallback(it, result).invoke()
                        }
                    }
                }
              // A null result, from a missing transformer or a null transform, has a null code and
              // falls into the else branch.
              when (result?.code) {
                    0 -> {
                        val success =
                            ResultData.success(result!!.resultData, false, result!!.msg)
                        if (success.requestStatus == RequestStatus.SUCCESS) {
                            if( success.data != null){
                                viewModel.onLoadListSuccess(communityUserCovert(success.data as CommunityUserPageEntity))
                            }
                        }else if(success.requestStatus  == RequestStatus.ERROR){
                            viewModel.onLoadError(success.error?.errCode, success.error?.errorMsg)
                        }
                    }
                    -1, 488888888 -> {
                        val error = ResultData.error<CommunityUserPageEntity>(
                            AppException(-1, result?.resultMessage))
                        if (error.requestStatus == RequestStatus.SUCCESS) {
                            if( error.data != null){
                                viewModel.onLoadListSuccess(communityUserCovert(error.data as CommunityUserPageEntity))
                            }
                        }else if(error.requestStatus  == RequestStatus.ERROR){
                            viewModel.onLoadError(error.error?.errCode, error.error?.errorMsg)
                        }
                    }
                    else -> {
                        // -100 is used when resultCode is null; for example, a null result gives
                        // AppException(-100, null).
                        var errorCode = -100
                        if (result?.resultCode != null) {
                            errorCode = result?.resultCode!!
                        }
                        val error = ResultData.error<CommunityUserPageEntity>(
                            AppException(errorCode, result?.resultMessage))
                        if (error.requestStatus == RequestStatus.SUCCESS) {
                            if( error.data != null){
                                viewModel.onLoadListSuccess(communityUserCovert(error.data as CommunityUserPageEntity))
                            }
                        }else if(error.requestStatus  == RequestStatus.ERROR){
                            viewModel.onLoadError(error.error?.errCode, error.error?.errorMsg)
                        }
                    }
                }
                // The transformed result is returned even for error codes, so the complete stage
                // can still carry its resultData.
                result
            }
            is ApiErrorResponse -> {
                L.e("出错数据", apiResponse.toString())

                // The wrapped exception is reported, and result becomes null for the complete
                // stage.
                val error =   ResultData.error<CommunityUserPageEntity>(apiResponse.exception)
                if (error.requestStatus == RequestStatus.SUCCESS) {
                    if( error.data != null){
                        viewModel.onLoadListSuccess(communityUserCovert(error.data as CommunityUserPageEntity))
                    }
                }else if(error.requestStatus  == RequestStatus.ERROR){
                    viewModel.onLoadError(error.error?.errCode, error.error?.errorMsg)
                }

                null
            }
        }

        // After code 0 this carries the same resultData again, so a SUCCESS status here would
        // report the list a second time; after an empty or error response the data is null and the
        // guard skips it.
        val com =
            ResultData.complete(result?.resultData)
        if (com.requestStatus == RequestStatus.SUCCESS) {
            if( com.data != null){
                viewModel.onLoadListSuccess(communityUserCovert(com.data as CommunityUserPageEntity))
            }
        }else if(com.requestStatus  == RequestStatus.ERROR){
            viewModel.onLoadError(com.error?.errCode, com.error?.errorMsg)
        }
    }
}
