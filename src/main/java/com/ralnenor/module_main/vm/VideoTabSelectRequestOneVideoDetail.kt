/*
 * Loads one HomeNewsBean through action and publishes it on detailList as a list of at most one
 * item. Each stage (cached value, start, network outcome, complete) builds a ResultData. A stage
 * whose status is SUCCESS posts a new list, holding the item when its data is non-null and empty
 * otherwise. A successful network body goes through the transformer and is saved through
 * mSaveCache; its code then selects success or an error. result keeps that transformed value for
 * the complete stage. Because postValue is used, several posts made before the main thread runs
 * are merged, and observers see only the last one.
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
 * Runs cache, start, network and complete stages in that order, and posts a one-item or empty list
 * to detailList whenever a stage's result has SUCCESS status.
 */
suspend fun VideoTabSelectViewModel.requestOneVideoDetail(action: RequestAction<HomeNewsBean>) {
    // Shared between the network and complete stages; stays null unless a success response is
    // transformed to a non-null value.
    var result: AppResult<HomeNewsBean>? = null
    var returnData: ResultData<HomeNewsBean?>

    run lit@{
        action.mLoadCache?.let {
            val cacheLiveData = it.invoke()
            if (cacheLiveData != null) {
                // Throws if the cache LiveData holds no value; only a null LiveData skips the
                // cache.
                val cacheData = cacheLiveData.value!!
                val valueData = MutableLiveData(cacheData.resultData)
                // Cache hits are wrapped with the second flag true, while network results pass
                // false.
                val bao = Transformations.map(valueData) { ResultData.success(it, true) }
                // If the mapped LiveData has no value, the cache is passed over even though the
                // loader returned one.
                if (bao.value != null){
                    val bo = bao.value!!
                    if (bo.requestStatus == RequestStatus.SUCCESS){
                        // A fresh list is built for every post, so a list already handed to
                        // observers is never changed afterwards.
                        val mutableListOf = arrayListOf<HomeNewsBean>()
                        // bo.data is cast to HomeNewsBean?, so cached data of another type throws
                        // here.
                        val detailModel = bo.data as HomeNewsBean?
                        if (detailModel != null) mutableListOf.add(detailModel)
                        detailList.postValue(mutableListOf)
                    }

                    // Returns from the whole function, not the lit label, so a cached value skips
                    // the network request and the complete stage.
                    return
                }
            }
        }
    }
    val startResult = ResultData.start<HomeNewsBean>()
    if (startResult.requestStatus == RequestStatus.SUCCESS) {
        val mutableListOf = arrayListOf<HomeNewsBean>()
        // A null or missing payload still posts an empty list, which clears whatever detailList
        // held.
        val detailModel = startResult.data as HomeNewsBean?
        if (detailModel != null) mutableListOf.add(detailModel)
        detailList.postValue(mutableListOf)
    }
    val response = try {
        ApiResponse.create(action.api?.invoke())
    } catch (e: Throwable) {
        // Exceptions from the api call are turned into a response, so failures reach the
        // ApiErrorResponse branch instead of propagating.
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    when (response) {
        is ApiEmptyResponse -> {

        }
        is ApiSuccessResponse -> {
            // 数据转换
            if (action.transformer != null) {
                // The transformer's output must be an AppResult; any other type throws
                // ClassCastException here.
                result = action.transformer!!.invoke(response.body) as AppResult?
            } else {//没有转换器时没有结果
                result = null
            }
            // These checks guard the force unwraps in the save call below.
            if (result != null && action.mSaveCache != null) {
                //数据需要保存起来
                withContext(Dispatchers.IO) {
                    // Saving runs before any list is posted, on the IO dispatcher, so the cache is
                    // written even if a later stage fails.
                    action.mSaveCache!!(result!!)
                }
            }
            //返回正确数据
            when (result?.code) {
                0 -> {
                    // result!! holds because a null result has a null code and cannot match 0; the
                    // result's msg goes into the success wrapper.
                    returnData = ResultData.success(result!!.resultData, false, result!!.msg)
                    if (returnData.requestStatus == RequestStatus.SUCCESS) {
                        val mutableListOf = arrayListOf<HomeNewsBean>()
                        val detailModel = returnData.data as HomeNewsBean?
                        if (detailModel != null) mutableListOf.add(detailModel)
                        detailList.postValue(mutableListOf)
                    }
                }
                -1, 488888888 -> {
                    // Example: a result with code -1 or 488888888 and message m becomes
                    // AppException(-1, m), dropping the original code.
                    returnData = ResultData.error(
                        AppException(
                            -1,
                            result?.resultMessage
                        )
                    )
                    if (returnData.requestStatus == RequestStatus.SUCCESS) {
                        val mutableListOf = arrayListOf<HomeNewsBean>()
                        val detailModel = returnData.data as HomeNewsBean?
                        if (detailModel != null) mutableListOf.add(detailModel)
                        detailList.postValue(mutableListOf)
                    }
                }
                else -> {
                    //返回错误数据
                    returnData = ResultData.error(
                        AppException(
                            result?.resultCode ?: -100,
                            result?.resultMessage
                        )
                    )
                    // Any other code keeps the result's resultCode; a null result or a null
                    // resultCode gives -100.
                    if (returnData.requestStatus == RequestStatus.SUCCESS) {
                        val mutableListOf = arrayListOf<HomeNewsBean>()
                        val detailModel = returnData.data as HomeNewsBean?
                        if (detailModel != null) mutableListOf.add(detailModel)
                        detailList.postValue(mutableListOf)
                    }
                }
            }
        }
        is ApiErrorResponse -> {
            //发生错误了
            L.e("出错数据", response.toString())
            returnData = ResultData.error(response.exception)
            if (returnData.requestStatus == RequestStatus.SUCCESS) {
                val mutableListOf = arrayListOf<HomeNewsBean>()
                val detailModel = returnData.data as HomeNewsBean?
                if (detailModel != null) mutableListOf.add(detailModel)
                detailList.postValue(mutableListOf)
            }
        }
    }
    // On error the complete stage gets null; on an empty response result stays null, so it gets
    // null too.
    val completeResult =
        ResultData.complete(
            if (response is ApiErrorResponse)
                null
            else
                result?.resultData
        )
    // Example: after code 0 with bean B, complete carries B, so a complete stage reporting SUCCESS
    // posts [B] a second time.
    if (completeResult.requestStatus == RequestStatus.SUCCESS) {
        val mutableListOf = arrayListOf<HomeNewsBean>()
        val detailModel = completeResult.data as HomeNewsBean?
        if (detailModel != null) mutableListOf.add(detailModel)
        detailList.postValue(mutableListOf)
    }
}
