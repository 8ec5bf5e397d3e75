/*
 * Loads a paged list of circle members and lets a caller set or cancel a member as circle manager.
 * The paged load builds a query map from the current pageNumber and pageSize plus the circleId and
 * an optional keyword, then sends it to getCircleFollowList. A successful result goes to
 * onLoadListSuccess and a failed one goes to onLoadError. Both manager calls report success by
 * posting true to setManager and report failure through onLoadError. deleteSetManager runs every
 * request stage inline, in order: cache check, start, API call, code mapping, then completion.
 */
package com.ralnenor.module_community.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.config.ListViewModelConfiguration
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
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
import com.ralnenor.module_community.model.CircleManagerSetEntity
import com.ralnenor.module_community.model.CircleMemberEntity
import com.ralnenor.module_main.net.communityApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L
import com.ralnenor.lib_network.request.simpleRequestData

/**
 * The annotation declares page defaults of 1 for the page number and 20 for the page size on this
 * list model.
 */
@ListViewModelConfiguration(defaultPageNumber = 1, defaultPageSize = 20)
class CommunityMemberViewModel(application: Application) :
    BaseListViewModel<CircleMemberEntity>(application) {
    /**
     * Every post to this field in this class is true, coming from either manager call. Failures
     * never post false; they only reach onLoadError.
     */
    var setManager = MutableLiveData<Boolean>()

    /**
     * params[0] must be the circleId as a String. When exactly two arguments are passed, params[1]
     * must be the keyword as a String.
     */
    override fun load(vararg params: Any?) {
        // Only a count of exactly two adds the keyword. Any other count, three included, sends the
        // circleId alone.
        if (params.size == 2) {
            simpleRequestData<AppListResult<CircleMemberEntity>>({
                api {
                    communityApiService().getCircleFollowList(
                        mutableMapOf(
                            "page" to pageNumber, "size" to pageSize,
                            "circleId" to params[0] as String,
                            "keyword" to params[1] as String
                        )
                    )
                }
            }) {
                // Statuses other than SUCCESS and ERROR are ignored, so intermediate request
                // states do not touch the list.
                when (it.requestStatus) {
                    // returnData may be null and is passed on unchanged; onLoadListSuccess
                    // receives whatever the page wrapper held.
                    RequestStatus.SUCCESS -> onLoadListSuccess(it.data?.returnData)
                    RequestStatus.ERROR -> onLoadError(it.error?.errCode, it.error?.errorMsg)
                    else -> {
                    }
                }
            }
        } else {
            // This is the same request as above but without a keyword, so the server gets only
            // page, size and circleId.
            simpleRequestData<AppListResult<CircleMemberEntity>>({
                api {
                    communityApiService().getCircleFollowList(
                        mutableMapOf(
                            "page" to pageNumber, "size" to pageSize,
                            "circleId" to params[0] as String
                        )
                    )
                }
            }) {
                when (it.requestStatus) {
                    RequestStatus.SUCCESS -> onLoadListSuccess(it.data?.returnData)
                    RequestStatus.ERROR -> onLoadError(it.error?.errCode, it.error?.errorMsg)
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * 设置管理员
     */
    fun postSetManager(circleId: String, type: String, userId: String) {
        // The three arguments are sent as one CircleManagerSetEntity request body rather than as
        // separate parameters.
        simpleRequestData<Any>({
            api { communityApiService().postSetManager(CircleManagerSetEntity(circleId, type, userId)) }
        }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> setManager.postValue(true)
                RequestStatus.ERROR -> onLoadError(it.error?.errCode, it.error?.errorMsg)
                else -> {
                }
            }
        }
    }

    /**
     * 取消管理员
     */
    fun deleteSetManager(circleId: String, userId: String) {
        // The action is configured only with the api lambda. The cache and transformer hooks read
        // below are whatever RequestAction itself provides.
        val action = RequestAction<Any>().apply {
            api { communityApiService().deleteSetManager(circleId, userId) }
        }
        // The launch is tied to viewModelScope, so the whole sequence is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch {
            var result: AppResult<Any>? = null
            // 有缓存数据时直接使用缓存结果
            action.mLoadCache?.invoke()?.let { cacheData ->
                val cache = Transformations.map(MutableLiveData(cacheData.value!!.resultData)) {
                    ResultData.success(it, true)
                }.value
                // With a non-null cached value, that value is dispatched and return@launch skips
                // the start, network and completion stages entirely.
                if (cache != null) {
                    when (cache.requestStatus) {
                        RequestStatus.SUCCESS -> setManager.postValue(true)
                        RequestStatus.ERROR -> {
                            onLoadError(cache.error?.errCode, cache.error?.errorMsg)
                        }
                        else -> {
                        }
                    }
                    return@launch
                }
            }
            // The start state goes through the same dispatch used at every later stage: SUCCESS
            // posts to setManager and ERROR goes to onLoadError.
            val startData: ResultData<Any> = ResultData.start()
            when (startData.requestStatus) {
                RequestStatus.SUCCESS -> setManager.postValue(true)
                RequestStatus.ERROR -> {
                    onLoadError(startData.error?.errCode, startData.error?.errorMsg)
                }
                else -> {
                }
            }
            val response: ApiResponse<AppResult<Any>> =
                try {
                    // Any Throwable from the api call is converted by ExceptionHandle into an
                    // ApiResponse. This means a failed call follows the ApiErrorResponse branch
                    // instead of escaping the coroutine.
                    ApiResponse.create(action.api?.invoke())
                } catch (e: Throwable) {
                    ApiResponse.create(ExceptionHandle.handleException(e))
                }
            when (response) {
                is ApiEmptyResponse -> Unit
                is ApiErrorResponse -> {
                    L.e("出错数据", response.toString())
                    // The exception carried by the error response becomes the ERROR payload, so
                    // its errCode and errorMsg reach onLoadError.
                    val errorData: ResultData<Any> = ResultData.error(response.exception)
                    when (errorData.requestStatus) {
                        RequestStatus.SUCCESS -> setManager.postValue(true)
                        RequestStatus.ERROR -> {
                            onLoadError(errorData.error?.errCode, errorData.error?.errorMsg)
                        }
                        else -> {
                        }
                    }
                }
                is ApiSuccessResponse -> {
                    // When the action has no transformer, result stays null. Then result?.code is
                    // null, which falls to the else branch below and yields an error with code
                    // -100 and a null message.
                    result = action.transformer?.invoke(response.body)
                    result?.let { r ->
                        action.mSaveCache?.let {
                            // Saving to the cache happens on the IO dispatcher, and only when both
                            // a result and a save hook exist. The coroutine waits for the save to
                            // finish before dispatching the result.
                            withContext(Dispatchers.IO) {
                                it(r)
                            }
                        }
                    }
                    // Code 0 becomes a non-cached success carrying msg. Codes -1 and 488888888
                    // both become an error with code -1. Any other code keeps its resultCode. For
                    // example, code 5 with resultCode 5 yields AppException(5, resultMessage).
                    when (result?.code) {
                        0 -> (ResultData.success(
                            result!!.resultData,
                            false,
                            result.msg
                        ) as ResultData<Any>).let {
                            when (it.requestStatus) {
                                RequestStatus.SUCCESS -> setManager.postValue(true)
                                RequestStatus.ERROR -> onLoadError(it.error?.errCode, it.error?.errorMsg)
                                else -> {}
                            }
                        }

                        -1, 488888888 ->
                            (ResultData.error<Any>(
                                AppException(
                                    -1,
                                    result?.resultMessage
                                )
                            ) as ResultData<Any>).let {
                                when (it.requestStatus) {
                                    RequestStatus.SUCCESS -> setManager.postValue(true)
                                    RequestStatus.ERROR -> onLoadError(it.error?.errCode, it.error?.errorMsg)
                                    else -> {}
                                }
                            }

                        else ->
                            (ResultData.error<Any>(
                                AppException(
                                    result?.resultCode
                                        ?: -100, result?.resultMessage
                                )
                            ) as ResultData<Any>).let {
                                when (it.requestStatus) {
                                    RequestStatus.SUCCESS -> setManager.postValue(true)
                                    RequestStatus.ERROR -> onLoadError(it.error?.errCode, it.error?.errorMsg)
                                    else -> {}
                                }
                            }
                    }
                }
            }
            // Completion runs after the network path, including ApiEmptyResponse. It carries
            // result?.resultData, which is null when the call failed or returned empty.
            val completeData: ResultData<Any> = ResultData.complete(result?.resultData)
            when (completeData.requestStatus) {
                RequestStatus.SUCCESS -> {
                    setManager.postValue(true)
                }
                RequestStatus.ERROR -> {
                    onLoadError(completeData.error?.errCode, completeData.error?.errorMsg)
                }
                else -> {

                }
            }
        }
    }


}
