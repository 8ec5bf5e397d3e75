/*
 * Loads the community message list for a CommunityMessageVM, reading action.mLoadCache first and
 * calling action.api only when no cached value comes back. Every stage is wrapped in a ResultData
 * whose requestStatus picks the callback: ERROR goes to onLoadError, SUCCESS reformats each item's
 * created field and passes the list to onLoadListSuccess, and any other status does nothing. On
 * the network path the view model sees a start stage, then the response, then a complete stage, in
 * that order. A successful response is first mapped by action.transformer and, when that gives a
 * result, stored through action.mSaveCache before it is dispatched.
 */
package com.ralnenor.module_community.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.ralnenor.lib_base.utils.formatTime
import com.ralnenor.lib_base.utils.getTimeStamp
import com.ralnenor.lib_network.base.AppListResult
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
import com.ralnenor.module_community.model.CommunityMessageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L
import java.util.Date

/**
 * 社区消息列表加载：先读缓存，没有缓存再请求接口，成功后格式化消息时间
 */
class CommunityMessageLoad constructor(private val action: RequestAction<Any?>,
                                       private val viewModel: CommunityMessageVM) {
    suspend fun load() {
        // Null when mLoadCache is unset or returns null, which sends control to the network path;
        // if it returns LiveData, its value must be a non-null AppResult or the !! and the cast
        // throw.
        val requestStatus = action.mLoadCache?.invoke()?.let {
            // The cached data is wrapped directly so its value is set without needing an observer.
            MutableLiveData(ResultData.success((it.value!! as AppResult).resultData, true))
        }
        if (requestStatus?.value != null) {
            val cacheData = requestStatus.value!!
            when (cacheData.requestStatus) {
                RequestStatus.ERROR -> {
                    viewModel.onLoadError(cacheData.error?.errCode, cacheData.error?.errorMsg)
                }
                RequestStatus.SUCCESS -> {
                    // Unchecked cast: the cached resultData is taken to be a message list; a null
                    // list or null returnData skips formatting.
                    val realPieListResult: AppListResult<CommunityMessageItem>? = cacheData.data as AppListResult<CommunityMessageItem>?
                    realPieListResult?.returnData?.let { returnData ->
                        val now = Date(System.currentTimeMillis())
                        // Items are changed in place, so the list passed to onLoadListSuccess
                        // below carries the formatted strings instead of the raw created values.
                        returnData.forEach {
                            it.created?.let { created ->
                                val createdTime = created.getTimeStamp()
                                // Date.year counts years since 1900, which does not matter for an
                                // equality test, and both dates use the default time zone. A
                                // message from the current year shows only month, day, hour and
                                // minute, while any other year also gets the year and seconds.
                                if(now.year == Date(createdTime).year) {
                                    it.created = createdTime.formatTime("MM月dd日 HH:mm")
                                } else {
                                    it.created = createdTime.formatTime("yyyy-MM-dd HH:mm:ss")
                                }
                            }
                        }
                    }
                    // Called even when the list is null, so the view model must accept a null
                    // list.
                    viewModel.onLoadListSuccess((cacheData.data as AppListResult<CommunityMessageItem>?)?.returnData)
                }
                else -> {}
            }
        } else {
            // The start stage goes through the same status dispatch before the request is made, so
            // a SUCCESS or ERROR start state would reach the view model ahead of the response.
            val startData = ResultData.start<AppResult>()
            when (startData.requestStatus) {
                RequestStatus.ERROR -> {
                    viewModel.onLoadError(startData.error?.errCode, startData.error?.errorMsg)
                }
                RequestStatus.SUCCESS -> {
                    val realPieListResult: AppListResult<CommunityMessageItem>? = startData.data as AppListResult<CommunityMessageItem>?
                    realPieListResult?.returnData?.let { returnData ->
                        val now = Date(System.currentTimeMillis())
                        returnData.forEach {
                            it.created?.let { created ->
                                val createdTime = created.getTimeStamp()
                                if(now.year == Date(createdTime).year) {
                                    it.created = createdTime.formatTime("MM月dd日 HH:mm")
                                } else {
                                    it.created = createdTime.formatTime("yyyy-MM-dd HH:mm:ss")
                                }
                            }
                        }
                    }
                    viewModel.onLoadListSuccess((startData.data as AppListResult<CommunityMessageItem>?)?.returnData)
                }
                else -> {}
            }
            // Any Throwable from invoking api is caught and turned into a response through
            // ExceptionHandle instead of escaping load.
            val apiResponse = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException<AppResult>(e))
            }
            // Stays null for empty and error responses and when transformer is missing or returns
            // null; the complete stage then wraps null.
            var actionResult: AppResult? = null
            when (apiResponse){
                is ApiEmptyResponse -> {}
                is ApiSuccessResponse -> {
                    // transformer maps the raw body to an AppResult; the cast fails if it returns
                    // any other type.
                    actionResult = action.transformer?.invoke(apiResponse.body) as AppResult?
                    if (actionResult != null) {
                        action.mSaveCache?.let {
                            val resultToSave: AppResult = actionResult
                            // Runs the save on the IO dispatcher; load suspends until it returns,
                            // so the cache is written before the response is dispatched.
                            withContext(Dispatchers.IO) {
                                it.invoke(resultToSave)
                            }
                        }
                    }
                    // Codes 0, -1 and 488888888 are handled explicitly: 0 becomes success with the
                    // result's resultData and msg, -1 and 488888888 become errors with errCode -1,
                    // and any other code uses resultCode. For example, a null actionResult has a
                    // null code and yields an error with errCode -100 and a null message.
                    var responseData = when (actionResult?.code) {
                        // code 0 can only match when actionResult is non-null, which the !! relies
                        // on.
                        0 -> ResultData.success(actionResult!!.resultData, false, actionResult.msg)
                        -1 -> ResultData.error(AppException(-1, actionResult?.resultMessage))
                        488888888 -> ResultData.error(AppException(-1, actionResult?.resultMessage))
                        else -> ResultData.error(AppException(actionResult?.resultCode ?: -100, actionResult?.resultMessage))
                    }
                    when (responseData.requestStatus){
                        RequestStatus.ERROR -> {
                            viewModel.onLoadError(responseData.error?.errCode, responseData.error?.errorMsg)
                        }
                        RequestStatus.SUCCESS -> {
                            // The network success path formats times exactly like the cached path,
                            // so both feed the view model the same display strings.
                            val realPieListResult: AppListResult<CommunityMessageItem>? = responseData.data as AppListResult<CommunityMessageItem>?
                            realPieListResult?.returnData?.let { returnData ->
                                val now = Date(System.currentTimeMillis())
                                returnData.forEach {
                                    it.created?.let { created ->
                                        val createdTime = created.getTimeStamp()
                                        if(now.year == Date(createdTime).year) {
                                            it.created = createdTime.formatTime("MM月dd日 HH:mm")
                                        } else {
                                            it.created = createdTime.formatTime("yyyy-MM-dd HH:mm:ss")
                                        }
                                    }
                                }
                            }
                            viewModel.onLoadListSuccess((responseData.data as AppListResult<CommunityMessageItem>?)?.returnData)
                        }
                        else -> {}
                    }
                }
                is ApiErrorResponse -> {
                    // Logs the whole error response before turning its exception into an ERROR
                    // ResultData for the view model.
                    L.e("出错数据", apiResponse.toString())
                    val errorData = ResultData.error<AppResult>(apiResponse.exception)
                    when (errorData.requestStatus){
                        RequestStatus.ERROR -> {
                            viewModel.onLoadError(errorData.error?.errCode, errorData.error?.errorMsg)
                        }
                        RequestStatus.SUCCESS -> {
                            val realPieListResult: AppListResult<CommunityMessageItem>? = errorData.data as AppListResult<CommunityMessageItem>?
                            realPieListResult?.returnData?.let { returnData ->
                                val now = Date(System.currentTimeMillis())
                                returnData.forEach {
                                    it.created?.let { created ->
                                        val createdTime = created.getTimeStamp()
                                        if(now.year == Date(createdTime).year) {
                                            it.created = createdTime.formatTime("MM月dd日 HH:mm")
                                        } else {
                                            it.created = createdTime.formatTime("yyyy-MM-dd HH:mm:ss")
                                        }
                                    }
                                }
                            }
                            viewModel.onLoadListSuccess((errorData.data as AppListResult<CommunityMessageItem>?)?.returnData)
                        }
                        else -> {}
                    }
                }
            }
            // The complete stage carries the transformed result's resultData, or null when no
            // result was produced, and is dispatched last.
            val completeData = ResultData.complete(actionResult?.resultData)
            when (completeData.requestStatus) {
                RequestStatus.ERROR -> {
                    viewModel.onLoadError(completeData.error?.errCode, completeData.error?.errorMsg)
                }
                RequestStatus.SUCCESS -> {
                    val realPieListResult: AppListResult<CommunityMessageItem>? = completeData.data as AppListResult<CommunityMessageItem>?
                    realPieListResult?.returnData?.let { returnData ->
                        val now = Date(System.currentTimeMillis())
                        returnData.forEach {
                            it.created?.let { created ->
                                val createdTime = created.getTimeStamp()
                                if(now.year == Date(createdTime).year) {
                                    it.created = createdTime.formatTime("MM月dd日 HH:mm")
                                } else {
                                    it.created = createdTime.formatTime("yyyy-MM-dd HH:mm:ss")
                                }
                            }
                        }
                    }
                    viewModel.onLoadListSuccess((completeData.data as AppListResult<CommunityMessageItem>?)?.returnData)
                }
                else -> {}
            }
        }
    }
}
