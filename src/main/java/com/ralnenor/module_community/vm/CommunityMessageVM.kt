/*
 * Backs the community message screen with a paged message list and a few message and invite
 * actions, on top of BaseListViewModel paging. load, putReadMessageInfo and getUnReadMessageList
 * all go through simpleRequestData, but only load acts on the result, passing the page or the
 * error to the base class. dealInviteInfo drives a RequestAction by hand inside viewModelScope. It
 * first tries a cached result and stops if one is found. Otherwise it reports a start stage, calls
 * the invite API, caches and classifies the response, and reports a complete stage. Each stage is
 * sent to onSuccess or onFail by its requestStatus, so which callbacks fire, and how often,
 * depends on the status each stage carries.
 */
package com.ralnenor.module_community.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.utils.SingleLiveData
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.lib_network.request.ApiErrorResponse
import com.ralnenor.lib_network.request.ApiResponse
import com.ralnenor.lib_network.request.ApiSuccessResponse
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.ExceptionHandle
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.module_community.model.CommunityMessageItem
import com.ralnenor.module_main.net.communityApiService
import com.ralnenor.module_main.net.myApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L
import com.ralnenor.lib_network.request.simpleRequestData

class CommunityMessageVM(application: Application) : BaseListViewModel<CommunityMessageItem>(application) {
    var dataList: MutableLiveData<Int> = SingleLiveData<Int>()
    var unMessageNew: MutableLiveData<CommunityMessageItem> = SingleLiveData<CommunityMessageItem>()//未读消息

    /**
     * Asks the community API for the page given by the base class's pageNumber and pageSize. On
     * success, returnData goes to onLoadListSuccess; on error, the code and message go to
     * onLoadListFail. Any other status is ignored.
     */
    override fun load(vararg params: Any?) {
        simpleRequestData<AppListResult<CommunityMessageItem>>({
            api { (communityApiService().getMessageList(pageNumber, pageSize)) }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) onLoadListSuccess(it.data?.returnData)
            if (it.requestStatus == RequestStatus.ERROR) onLoadListFail(it.error?.errCode, it.error?.errorMsg)
        }
    }

    /**
     * The result callback is empty, so the caller never learns whether marking messages as read
     * worked.
     */
    fun putReadMessageInfo() {
        simpleRequestData<Any>({
            api { (communityApiService().putReadMessageInfo()) }
        }) {
        }
    }


    /**
     * The response is dropped by the empty callback, so nothing is posted to unMessageNew or any
     * other LiveData here.
     */
    fun getUnReadMessageList() {
        simpleRequestData<CommunityMessageItem>({
            api { (communityApiService().getUnReadMessageList()) }
        }) {
        }
    }

    /**
     * Only delegates to the base class, so refreshing behaves exactly as the base class does.
     */
    override fun tryToRefresh(vararg params: Any?) {
        super.tryToRefresh(*params)
    }

    /**
     * Runs the invite request step by step, so each stage can be turned into the caller's plain
     * callbacks instead of LiveData. A failure is passed on as a message, with a fixed fallback
     * text when the error has none.
     */
    fun dealInviteInfo(id: Int, status: Int, onSuccess: () -> Unit, onFail: (String) -> Unit) {
        val requestAction = RequestAction<Any>()
        requestAction.api { (myApiService().dealInviteInfo(id, status)) }
        viewModelScope.launch {
            requestAction.run {
                // The cache path is taken only when a loader is set and it returns LiveData.
                val cacheLiveData = mLoadCache?.invoke()
                if (cacheLiveData != null) {
                    // The !! throws if the cached LiveData holds no value.
                    val cacheData = cacheLiveData.value!!.resultData
                    val resultLiveData = MutableLiveData(cacheData)
                    // The mapper wraps the cached data as a successful ResultData flagged as
                    // cached.
                    val resultAfterTransformation = Transformations.map(resultLiveData, UnReadMessageListResultMapper())

                    val cacheResult = resultAfterTransformation.value as ResultData<*>?
                    if (cacheResult != null) {
                        when (cacheResult.requestStatus) {
                            RequestStatus.SUCCESS -> {
                                onSuccess()
                            }

                            RequestStatus.ERROR -> {
                                onFail(cacheResult.error?.errorMsg ?: "请求失败")
                            }

                            else -> Unit
                        }
                        // 有缓存结果时不再请求接口
                        return@launch
                    }
                }

                // The start stage is checked with the same SUCCESS/ERROR routing as every later
                // stage.
                val startResult = ResultData.start<Any?>()
                when (startResult.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        onSuccess()
                    }

                    RequestStatus.ERROR -> {
                        onFail(startResult.error?.errorMsg ?: "请求失败")
                    }

                    else -> Unit
                }
                var result: AppResult<Any>? = null
                // A thrown call is turned into a response through ExceptionHandle, so it does not
                // escape the coroutine.
                val apiResponse = try {
                    ApiResponse.create(api?.invoke())
                } catch (e: Throwable) {
                    ApiResponse.create(ExceptionHandle.handleException(e))
                }

                when (apiResponse) {
                    is ApiSuccessResponse -> {
                        // With no transformer, result stays null and the classification below
                        // falls to its else branch.
                        result = transformer?.invoke(apiResponse.body)
                        result?.let { _result ->
                            mSaveCache?.let { cache ->
                                withContext(Dispatchers.IO) {
                                    cache(_result) //成功的结果会在这儿被缓存
                                }
                            }
                        }

                        // Code 0 counts as success. Codes -1 and 488888888 become an error with
                        // code -1. Any other code keeps resultCode. Example: a null result matches
                        // else and gives AppException(-100, null).
                        when (result?.code) {
                            0 -> {
                                val dataResult = ResultData.success(result.resultData, false, result.msg)
                                when (dataResult.requestStatus) {
                                    RequestStatus.SUCCESS -> {
                                        onSuccess()
                                    }

                                    RequestStatus.ERROR -> {
                                        onFail(dataResult.error?.errorMsg ?: "请求失败")
                                    }

                                    else -> Unit
                                }
                            }

                            -1, 488888888 -> {
                                // Both listed codes are reported with code -1 and the server's
                                // resultMessage.
                                val dataResult = ResultData.error<Any?>(AppException(-1, result.resultMessage))
                                when (dataResult.requestStatus) {
                                    RequestStatus.SUCCESS -> {
                                        onSuccess()
                                    }

                                    RequestStatus.ERROR -> {
                                        onFail(dataResult.error?.errorMsg ?: "请求失败")
                                    }

                                    else -> Unit
                                }
                            }

                            else -> {
                                // Falls back to -100 only when result is null.
                                val dataResult = ResultData.error<Any?>(AppException(result?.resultCode ?: -100, result?.resultMessage))
                                when (dataResult.requestStatus) {
                                    RequestStatus.SUCCESS -> {
                                        onSuccess()
                                    }

                                    RequestStatus.ERROR -> {
                                        onFail(dataResult.error?.errorMsg ?: "请求失败")
                                    }

                                    else -> Unit
                                }
                            }
                        }
                    }

                    is ApiErrorResponse -> {  // 错误处理
                        // The full error response is logged before it is turned into an error
                        // result.
                        L.e("出错数据", apiResponse.toString())
                        val dataResult = ResultData.error<Any?>(apiResponse.exception)
                        when (dataResult.requestStatus) {
                            RequestStatus.SUCCESS -> {
                                onSuccess()
                            }

                            RequestStatus.ERROR -> {
                                onFail(dataResult.error?.errorMsg ?: "请求失败")
                            }

                            else -> Unit
                        }
                    }

                    else -> {
                    }
                }
                // The complete stage runs after both the success and error branches, carrying
                // resultData, or null when there is no result.
                val endResult = ResultData.complete(result?.resultData)
                when (endResult.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        onSuccess()
                    }

                    RequestStatus.ERROR -> {
                        onFail(endResult.error?.errorMsg ?: "请求失败")
                    }

                    else -> Unit
                }
            }
        }
    }

}
