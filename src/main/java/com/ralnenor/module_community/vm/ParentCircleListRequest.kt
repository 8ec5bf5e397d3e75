/*
 * Loads the parent circle list for AllCommunityViewModel from a cache hook or the network, using
 * the hooks carried by a RequestAction, and pushes each outcome into the view model. Each stage
 * builds a ResultData and runs it through the same switch on requestStatus. SUCCESS posts the list
 * to allCircleListLD and calls onLoadSuccess, while ERROR posts RefreshStatus.ERROR to
 * allCViewStatus and calls onLoadError. The network path runs in order: start, the api call, a
 * result-code check for successful responses only, then complete. A cache read that maps to a
 * value returns before any network work begins.
 */
package com.ralnenor.module_community.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.blankj.utilcode.util.LogUtils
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
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.model.CommunityParentListModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * As an inline suspend extension it can reach the view model's LiveData and callbacks and can
 * suspend in withContext; addMyCircle decides whether the "我加入的" entry is put in front of every
 * list it posts.
 */
suspend inline fun AllCommunityViewModel.parentCircleListRequest(action: RequestAction<Any?>, addMyCircle: Boolean) {
    // When mLoadCache is set and returns a value, that value is assumed non-null inside (the !!
    // below throws otherwise).
    val saveCacheSuccess = action.mLoadCache?.invoke()
    if (saveCacheSuccess != null) {
        // The cached resultData is wrapped in a LiveData and mapped with ParentCircleListMapper,
        // and the mapped value is then read directly instead of being observed.
        val response = Transformations.map(MutableLiveData(saveCacheSuccess.value!!.resultData), ParentCircleListMapper)
        // The cache counts as a hit only when the mapping yields a value; otherwise control falls
        // through to the network request below.
        if (response.value != null) {
            when (response.value!!.requestStatus) {
                RequestStatus.COMPLETE -> LogUtils.d("请求COMPLETE")
                RequestStatus.SUCCESS -> {
                    LogUtils.d("请求成功")
                    response.value?.data?.let {
                        // The entry is inserted at index 0, changing the list in place before it
                        // is posted, so it shows ahead of the fetched circles.
                        if (addMyCircle) {
                            (response.value?.data as MutableList<CommunityParentListModel>).add(0, CommunityParentListModel("MY_FOLLOE_CIRCLE",
                                "我加入的",
                                "",
                                false))
                        }
                        allCircleListLD.postValue(response.value?.data as List<CommunityParentListModel>?)
                    }
                    onLoadSuccess()
                }
                RequestStatus.ERROR -> {
                    LogUtils.d("请求失败")
                    allCViewStatus.postValue(Constant.RefreshStatus.ERROR)
                    onLoadError(response.value?.error?.errCode, response.value?.error?.errorMsg)
                }
                else -> {

                }
            }
            // Returning here skips the start, api call, code check and complete stages entirely.
            return
        }
    }

    var result: AppResult<List<CommunityParentListModel>>? = null
    // The start state goes through the same status switch as every later stage, so the status that
    // ResultData.start assigns decides which view model callback fires.
    val startData = ResultData.start<List<CommunityParentListModel>>()
    when (startData.requestStatus) {
        RequestStatus.COMPLETE -> LogUtils.d("请求COMPLETE")
        RequestStatus.SUCCESS -> {
            LogUtils.d("请求成功")
            startData.data?.let {
                if (addMyCircle) {
                    (startData.data as MutableList<CommunityParentListModel>).add(0, CommunityParentListModel("MY_FOLLOE_CIRCLE",
                        "我加入的",
                        "",
                        false))
                }
                allCircleListLD.postValue(startData.data)
            }
            onLoadSuccess()
        }
        RequestStatus.ERROR -> {
            LogUtils.d("请求失败")
            allCViewStatus.postValue(Constant.RefreshStatus.ERROR)
            onLoadError(startData.error?.errCode, startData.error?.errorMsg)
        }
        else -> {

        }
    }
    // Only a successful response goes on to the result code check
    var isSuccessResponse = false
    // ExceptionHandle turns anything thrown by the api call into a value that ApiResponse.create
    // wraps, so failures come back as a response type instead of leaving this function.
    result  = try { ApiResponse.create(action.api?.invoke()) } catch (e: Throwable) { ApiResponse.create(ExceptionHandle.handleException(e)) }.let {
        when (it) {
            is ApiSuccessResponse -> {
                isSuccessResponse = true
                (action.transformer?.invoke(it.body) as AppResult<List<CommunityParentListModel>>?)?.apply {
                    // When a save-cache hook exists, it receives the transformed result on the IO
                    // dispatcher, and apply still hands that same result back as this branch's
                    // value.
                    action.mSaveCache?.let { saveCache ->
                        withContext(Dispatchers.IO) {
                            saveCache.invoke(this@apply)
                        }
                    }
                }
            }
            is ApiErrorResponse -> {
                    L.e("出错数据", it.toString())
                    // The exception carried by the error response becomes an error ResultData,
                    // which then drives the shared status switch.
                    val errorData = ResultData.error<List<CommunityParentListModel>>(it.exception)
                when (errorData.requestStatus) {
                    RequestStatus.COMPLETE -> LogUtils.d("请求COMPLETE")
                    RequestStatus.SUCCESS -> {
                        LogUtils.d("请求成功")
                        errorData.data?.let {
                            if (addMyCircle) {
                                (errorData.data as MutableList<CommunityParentListModel>).add(0, CommunityParentListModel("MY_FOLLOE_CIRCLE",
                                    "我加入的",
                                    "",
                                    false))
                            }
                            allCircleListLD.postValue(errorData.data)
                        }
                        onLoadSuccess()
                    }
                    RequestStatus.ERROR -> {
                        LogUtils.d("请求失败")
                        allCViewStatus.postValue(Constant.RefreshStatus.ERROR)
                        onLoadError(errorData.error?.errCode, errorData.error?.errorMsg)
                    }
                    else -> {

                    }
                }
                // This branch yields null, so result stays null and the complete stage receives
                // null data.
                null
            }
            is ApiEmptyResponse -> null
        }
    }
    // Error and empty responses leave the flag false and skip the code check, but every network
    // path still reaches the complete stage.
    if (isSuccessResponse) {
        // The match uses result.code, while the fallback branch reads resultCode; a null result
        // matches none of the listed codes and lands in the else branch.
        when (result?.code) {
            // Both 488888888 and -1 become an AppException with code -1 and the server's
            // resultMessage, so onLoadError receives -1 in either case.
            488888888,
            -1 -> {
                val requestData = result!!.run { ResultData.error<List<CommunityParentListModel>>(AppException(-1, resultMessage)) }
                when (requestData.requestStatus) {
                    RequestStatus.COMPLETE -> LogUtils.d("请求COMPLETE")
                    RequestStatus.SUCCESS -> {
                        LogUtils.d("请求成功")
                        requestData.data?.let {
                            if (addMyCircle) {
                                (requestData.data as MutableList<CommunityParentListModel>).add(0, CommunityParentListModel("MY_FOLLOE_CIRCLE",
                                    "我加入的",
                                    "",
                                    false))
                            }
                            allCircleListLD.postValue(requestData.data)
                        }
                        onLoadSuccess()
                    }
                    RequestStatus.ERROR -> {
                        LogUtils.d("请求失败")
                        allCViewStatus.postValue(Constant.RefreshStatus.ERROR)
                        onLoadError(requestData.error?.errCode, requestData.error?.errorMsg)
                    }
                    else -> {

                    }
                }
            }
            0 -> {
                // Code 0 wraps resultData and msg in a success ResultData, which normally ends in
                // posting the list and calling onLoadSuccess.
                val requestData = result!!.run { ResultData.success(resultData, false, msg) }
                when (requestData.requestStatus) {
                    RequestStatus.COMPLETE -> LogUtils.d("请求COMPLETE")
                    RequestStatus.SUCCESS -> {
                        LogUtils.d("请求成功")
                        requestData.data?.let {
                            if (addMyCircle) {
                                (requestData.data as MutableList<CommunityParentListModel>).add(0, CommunityParentListModel("MY_FOLLOE_CIRCLE",
                                    "我加入的",
                                    "",
                                    false))
                            }
                            allCircleListLD.postValue(requestData.data)
                        }
                        onLoadSuccess()
                    }
                    RequestStatus.ERROR -> {
                        LogUtils.d("请求失败")
                        allCViewStatus.postValue(Constant.RefreshStatus.ERROR)
                        onLoadError(requestData.error?.errCode, requestData.error?.errorMsg)
                    }
                    else -> {

                    }
                }
            }
            else -> {
                // Any other code keeps the server's resultCode. For example, a resultCode of 5
                // gives AppException(5, resultMessage), and a null transformer output gives
                // AppException(-100, null).
                val requestData = ResultData.error<List<CommunityParentListModel>>(AppException(result?.resultCode ?: -100, result?.resultMessage))
                when (requestData.requestStatus) {
                    RequestStatus.COMPLETE -> LogUtils.d("请求COMPLETE")
                    RequestStatus.SUCCESS -> {
                        LogUtils.d("请求成功")
                        requestData.data?.let {
                            if (addMyCircle) {
                                (requestData.data as MutableList<CommunityParentListModel>).add(0, CommunityParentListModel("MY_FOLLOE_CIRCLE",
                                    "我加入的",
                                    "",
                                    false))
                            }
                            allCircleListLD.postValue(requestData.data)
                        }
                        onLoadSuccess()
                    }
                    RequestStatus.ERROR -> {
                        LogUtils.d("请求失败")
                        allCViewStatus.postValue(Constant.RefreshStatus.ERROR)
                        onLoadError(requestData.error?.errCode, requestData.error?.errorMsg)
                    }
                    else -> {

                    }
                }
            }
        }
    }

    // Complete runs after every network attempt, whether it succeeded or failed. It carries
    // resultData from result, or null when the call failed, came back empty or had no transformed
    // result.
    ResultData.complete(result?.resultData).run {
        when (requestStatus) {
            RequestStatus.COMPLETE -> LogUtils.d("请求COMPLETE")
            RequestStatus.SUCCESS -> {
                LogUtils.d("请求成功")
                data?.let {
                    if (addMyCircle) {
                        (data as MutableList<CommunityParentListModel>).add(0, CommunityParentListModel("MY_FOLLOE_CIRCLE",
                            "我加入的",
                            "",
                            false))
                    }
                    allCircleListLD.postValue(data)
                }
                onLoadSuccess()
            }
            RequestStatus.ERROR -> {
                LogUtils.d("请求失败")
                allCViewStatus.postValue(Constant.RefreshStatus.ERROR)
                onLoadError(error?.errCode, error?.errorMsg)
            }
            else -> {

            }
        }
    }
}
