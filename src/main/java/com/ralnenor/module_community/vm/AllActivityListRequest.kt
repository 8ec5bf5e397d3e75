/*
 * Loads one page of activities for ActivityViewModel, first from an optional cache and then from
 * the network. Each stage yields a ResultData whose status picks the outcome: SUCCESS builds
 * CommunityActivityModel items through getActivityItem and passes them to onLoadListSuccess, and
 * ERROR passes the error code and message to onLoadError. A mapped cache value ends the method
 * early. Otherwise the start state, the network response and a completion state are reported in
 * that order. A non-null transformed network result is also handed to the action's save-cache
 * callback on the IO dispatcher.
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
import com.ralnenor.module_community.model.CommunityActivityModel
import com.ralnenor.module_community.net.entiy.ActivityPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

class AllActivityListRequest(private val action: RequestAction<Any?>, private val viewModel:ActivityViewModel) {
    suspend fun run() {
        // The cache path runs only when the action has a loader and the loader returns a LiveData.
        // That LiveData must already hold a value, or the !! below throws.
        action.mLoadCache?.let { loadCache ->
            loadCache.invoke()?.let { liveResult ->
                val cacheLiveData = MutableLiveData<Any?>(liveResult.value!!.resultData)
                // The cached result is delivered, and the method left, only when the mapped
                // LiveData holds a value. Otherwise control falls through to the start state and
                // the network request.
                Transformations.map(cacheLiveData, ActivityAllListResultMapper)?.value?.let {
                    if (it.requestStatus == RequestStatus.SUCCESS) {
                        val list = arrayListOf<CommunityActivityModel>()
                        val data = (it.data as ActivityPage?)?.content
                        if (!data.isNullOrEmpty()){
                            // Items whose topicActivity or its activity is null are skipped, and
                            // getActivityItem fills the list it is given. Null or empty content
                            // still leads to onLoadListSuccess with an empty list.
                            for (item in data) {
                                val activityItem = item.topicActivity

                                if (activityItem != null) {
                                    val subActivity = activityItem?.activity
                                    subActivity?.let {
                                        viewModel.getActivityItem(list,item,it)
                                    }
                                }

                            }
                        }

                        viewModel.onLoadListSuccess(list)
                    } else if (it.requestStatus === RequestStatus.ERROR) {
                        viewModel.onLoadError(it.error?.errCode, it.error?.errorMsg)
                    }
                    // Returning here skips the start state, the network call, cache saving and the
                    // completion state.
                    return
                }
            }
        }
        // The start state is reported before the request is made, using the same status handling
        // as every later stage.
        val cacheResult = ResultData.start<Any>()
        if (cacheResult.requestStatus == RequestStatus.SUCCESS) {
            val list = arrayListOf<CommunityActivityModel>()
            val data = (cacheResult.data as ActivityPage?)?.content
            if (!data.isNullOrEmpty()){
                for (item in data) {
                    val activityItem = item.topicActivity

                    if (activityItem != null) {
                        val subActivity = activityItem?.activity
                        subActivity?.let {
                            viewModel.getActivityItem(list,item,it)
                        }
                    }

                }
            }

           viewModel.onLoadListSuccess(list)
        } else if (cacheResult.requestStatus === RequestStatus.ERROR) {
            viewModel.onLoadError(cacheResult.error?.errCode, cacheResult.error?.errorMsg)
        }
        val networkResult = try {
            // A null api passes a null body on to ApiResponse.create. Any throwable from the call
            // is turned into a result by ExceptionHandle.handleException and wrapped the same way,
            // so it does not propagate from here.
            ApiResponse.create<AppResult<Any?>>(action.api?.invoke())
        } catch (e: Throwable) {
            ApiResponse.create<AppResult<Any?>>(ExceptionHandle.handleException(e))
        }
        // This stays null unless a success response is transformed, and it is what the completion
        // state is built from at the end.
        var result: AppResult<Any?>? = null

        when (networkResult) {
            is ApiEmptyResponse<*> -> {
                // Nothing to deliver; only the completion below is reported
            }
            is ApiSuccessResponse<AppResult<Any?>> -> {
                result = action.transformer?.invoke(networkResult.body)
                result?.let {
                    // Saving happens for any non-null transformed result before its code is
                    // checked, so results carrying error codes are cached too.
                    action.mSaveCache?.let { saveCache ->
                        withContext(Dispatchers.IO) {
                            ActivityAllListInvoker(
                               saveCache,
                                it
                            ).invoke()
                        }
                    }
                }
                // The result code picks the outcome. 0 gives success with resultData and msg, and
                // -1 or 488888888 gives an error with code -1. Anything else, including a null
                // result, gives an error with resultCode, or -100 when that is null. Example: code
                // 7 with a null resultCode yields AppException(-100, resultMessage).
                val transformResult = when (result?.code) {
                    0 -> {
                        ResultData.success(result?.resultData, false, result!!.msg)
                    }
                    -1, 488888888 -> {
                        ResultData.error<Any?>(AppException(-1, result?.resultMessage))
                    }
                    else -> {
                        ResultData.error<Any?>(
                            AppException(
                                result?.resultCode ?: -100,
                                result?.resultMessage
                            )
                        )
                    }
                }
                if (transformResult.requestStatus == RequestStatus.SUCCESS) {
                    val list = arrayListOf<CommunityActivityModel>()
                    val data = (transformResult.data as ActivityPage?)?.content
                    if (!data.isNullOrEmpty()){
                        for (item in data) {
                            // Same filtering as the cache path: only items with a non-null
                            // topicActivity.activity are added.
                            val subActivity = item?.topicActivity?.activity
                            subActivity?.let {
                                viewModel.getActivityItem(list,item,it)
                            }
                        }
                    }

                    viewModel.onLoadListSuccess(list)
                } else if (transformResult.requestStatus === RequestStatus.ERROR) {
                    viewModel.onLoadError(transformResult.error?.errCode,transformResult.error?.errorMsg)
                }
            }
            is ApiErrorResponse<*> -> {
                L.e("出错数据", networkResult.toString())
                // The response's exception is wrapped as an error ResultData, and its code and
                // message go to onLoadError.
                val errorResult = ResultData.error<ActivityPage>(networkResult.exception)
                if (errorResult.requestStatus == RequestStatus.SUCCESS) {
                    val list = arrayListOf<CommunityActivityModel>()
                    val data = (errorResult.data as ActivityPage?)?.content
                    if (!data.isNullOrEmpty()){
                        for (item in data) {

                            val subActivity = item?.topicActivity?.activity
                            subActivity?.let {
                                viewModel.getActivityItem(list,item,it)
                            }

                        }
                    }

                    viewModel.onLoadListSuccess(list)


                } else if (errorResult.requestStatus === RequestStatus.ERROR) {
                    viewModel.onLoadError(errorResult.error?.errCode,errorResult.error?.errorMsg)
                }
            }
        }
        // This runs after every response type, built from the transformed resultData or null. It
        // goes through the same status check, so the view model can receive a second callback for
        // a response it has already been given.
        val resultData =  ResultData.complete<Any>(result?.resultData)
        if (resultData.requestStatus == RequestStatus.SUCCESS) {

            val list = arrayListOf<CommunityActivityModel>()
            val data = (resultData .data as ActivityPage?)?.content
            if (!data.isNullOrEmpty()){
                for (item in data) {

                    val subActivity = item?.topicActivity?.activity
                    subActivity?.let {
                        viewModel.getActivityItem(list,item,it)
                    }

                }
            }
            viewModel.onLoadListSuccess(list)
        } else if (resultData.requestStatus === RequestStatus.ERROR) {
            viewModel.onLoadError(resultData.error?.errCode,resultData.error?.errorMsg)
        }
    }
}
