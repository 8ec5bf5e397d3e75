/*
 * Holds the screen state for the user's own community list and for following or unfollowing a
 * circle, exposed as LiveData that the UI observes. Each of the three request methods builds a
 * RequestAction around one communityApiService call. Each then runs the same sequence in
 * viewModelScope: an optional cache hit that ends early, a start state, the network call, a
 * mapping of the response to success or error, and a final complete state. Every state passes
 * through a when on requestStatus that decides which LiveData is posted. The list request feeds
 * communityListDataLD, showListViewLoading and allCViewStatus, while both follow methods share
 * followResult and followError.
 */
package com.ralnenor.module_community.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.base.AppListResult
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
import com.ralnenor.module_community.model.CommunityListChildEntity
import com.ralnenor.module_community.model.JoinCircleModel
import com.ralnenor.module_main.net.communityApiService
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * Values are set with postValue, so the coroutine can set them from any dispatcher; LiveData
 * delivers them on the main thread, and if several posts land before that runs, observers see only
 * the last one.
 */
class MyCommunityViewModel(application: Application) : BaseViewModel(application) {
    // 我的社区列表数据:
    var communityListDataLD: MutableLiveData<List<CommunityListChildEntity>> = MutableLiveData()

    /**
     * Posted true after a successful follow or unfollow; delCircleFollow and postCircleFollow both
     * write here, so an observer cannot tell from this value alone which action finished.
     */
    var followResult = MutableLiveData<Boolean>()
    /**
     * Carries the errorMsg of a failed follow or unfollow; it is posted null when the error has no
     * message.
     */
    var followError = MutableLiveData<String?>()

    //列表加载loading
    var showListViewLoading = MutableLiveData(false)

    // 整个页面状态
    var allCViewStatus =  MutableLiveData<Constant.RefreshStatus>()

    /**
     * Loads one page of the user's communities; status, displayStatus, page and size are passed to
     * getMyCommunityData unchanged and are not checked here. Results arrive only through the
     * LiveData fields, never as a return value, and calls made in quick succession each launch
     * their own coroutine, with nothing to cancel or order them.
     */
    fun requestMyCommunityData(status: String, displayStatus: String, page: Int, size: Int) {
        // The api block is only stored in the action and is invoked later inside the coroutine, so
        // building the action makes no network call.
        val action = RequestAction<AppListResult<CommunityListChildEntity>>().apply {
            api {
                communityApiService().getMyCommunityData(status, displayStatus, page, size)
            }
        }
        // Runs in viewModelScope, so the whole sequence is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            // 有缓存时直接使用缓存数据
            action.mLoadCache?.invoke()?.apply {
                // Only runs when the action has a cache loader that returns something; value!!
                // throws if that cached LiveData holds null. The cached resultData is wrapped as a
                // success flagged true for cache, and if the mapped value is non-null it is
                // handled like a network result.
                Transformations.map(MutableLiveData(this.value!!.resultData)) {
                    ResultData.success(it, true)
                }.value?.apply {
                    // The same dispatch is used for every state: SUCCESS posts the list and calls
                    // onLoadSuccess, ERROR marks the page as failed and calls onLoadError,
                    // COMPLETE hides list loading, and any other status is ignored.
                    when (this.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            LogUtils.d("请求成功")
                            this.data?.apply {
                                // Only the returnData of the AppListResult, not the whole result,
                                // reaches list observers.
                                communityListDataLD.postValue(this.returnData)
                            }
                            onLoadSuccess()
                        }
                        RequestStatus.ERROR -> {
                            LogUtils.d("请求失败")
                            allCViewStatus.postValue(Constant.RefreshStatus.ERROR)
                            // errCode and errorMsg may both be null when the error carries none;
                            // onLoadError receives them as they are.
                            onLoadError(this.error?.errCode, this.error?.errorMsg)
                        }
                        RequestStatus.COMPLETE -> {
                            LogUtils.d("请求COMPLETE")
                            showListViewLoading.postValue(false)
                        }
                        else -> {
                        }
                    }
                    // Returning here skips the start state, the network call and the complete
                    // state, so showListViewLoading is not posted false on a cache hit.
                    return@launch
                }
            }

            // Dispatches the start state before the request; only SUCCESS, ERROR and COMPLETE have
            // effects in this when, so any other status falls to the empty else.
            ResultData.start<AppListResult<CommunityListChildEntity>>().apply {
                when (this.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        LogUtils.d("请求成功")
                        this.data?.apply {
                            communityListDataLD.postValue(this.returnData)
                        }
                        onLoadSuccess()
                    }
                    RequestStatus.ERROR -> {
                        LogUtils.d("请求失败")
                        allCViewStatus.postValue(Constant.RefreshStatus.ERROR)
                        onLoadError(this.error?.errCode, this.error?.errorMsg)
                    }
                    RequestStatus.COMPLETE -> {
                        LogUtils.d("请求COMPLETE")
                        showListViewLoading.postValue(false)
                    }
                    else -> {
                    }
                }
            }

            // Any exception from the call is passed through ExceptionHandle.handleException and
            // wrapped by ApiResponse.create, so the failure continues into the when below as a
            // response value instead of ending the coroutine.
            val response = try {
                ApiResponse.create(action.api?.invoke())
            } catch (throwable: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(throwable))
            }
            // result is the transformed body for a success response and null for an empty or error
            // response; it feeds the final complete state.
            val result = when (response) {
                is ApiEmptyResponse -> null
                is ApiSuccessResponse -> {
                    // transformer turns the raw body into the app result; if the action has none,
                    // appResult is null and the request falls to the generic error branch.
                    val appResult = action.transformer?.invoke(response.body)
                    if (appResult != null) {
                        // Whatever its code, a non-null result is saved through mSaveCache on
                        // Dispatchers.IO before the code is checked, and the coroutine waits for
                        // the save to finish.
                        action.mSaveCache?.let { saveCache ->
                            withContext(Dispatchers.IO) {
                                saveCache(appResult)
                            }
                        }
                    }
                    // Code 0 is the only success; the result's resultData and msg go into a
                    // success flagged false, meaning not from cache.
                    if (appResult != null && appResult.code == 0) {
                        ResultData.success(appResult.resultData, false, appResult.msg).apply {
                            when (this.requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    LogUtils.d("请求成功")
                                    this.data?.apply {
                                        communityListDataLD.postValue(this.returnData)
                                    }
                                    onLoadSuccess()
                                }
                                RequestStatus.ERROR -> {
                                    LogUtils.d("请求失败")
                                    allCViewStatus.postValue(Constant.RefreshStatus.ERROR)
                                    onLoadError(this.error?.errCode, this.error?.errorMsg)
                                }
                                RequestStatus.COMPLETE -> {
                                    LogUtils.d("请求COMPLETE")
                                    showListViewLoading.postValue(false)
                                }
                                else -> {
                                }
                            }
                        }
                    }else if (appResult?.code == -1 || appResult?.code == 488888888) {
                        // Reached when code is -1 or 488888888; both become an AppException with
                        // code -1 and the result's resultMessage, so observers see the same
                        // errCode for either.
                        ResultData.error<AppListResult<CommunityListChildEntity>>(AppException(-1, appResult?.resultMessage)).apply {
                            when (this.requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    LogUtils.d("请求成功")
                                    this.data?.apply {
                                        communityListDataLD.postValue(this.returnData)
                                    }
                                    onLoadSuccess()
                                }
                                RequestStatus.ERROR -> {
                                    LogUtils.d("请求失败")
                                    allCViewStatus.postValue(Constant.RefreshStatus.ERROR)
                                    onLoadError(this.error?.errCode, this.error?.errorMsg)
                                }
                                RequestStatus.COMPLETE -> {
                                    LogUtils.d("请求COMPLETE")
                                    showListViewLoading.postValue(false)
                                }
                                else -> {
                                }
                            }
                        }
                    } else {
                        // Any other outcome, including a null appResult, uses resultCode, or -100
                        // when there is no result; for example, a null transformer output gives
                        // AppException(-100, null). This branch reads resultCode, while the checks
                        // above read code.
                        ResultData.error<AppListResult<CommunityListChildEntity>>(AppException(appResult?.resultCode ?: -100, appResult?.resultMessage)).apply {
                            when (this.requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    LogUtils.d("请求成功")
                                    this.data?.apply {
                                        communityListDataLD.postValue(this.returnData)
                                    }
                                    onLoadSuccess()
                                }
                                RequestStatus.ERROR -> {
                                    LogUtils.d("请求失败")
                                    allCViewStatus.postValue(Constant.RefreshStatus.ERROR)
                                    onLoadError(this.error?.errCode, this.error?.errorMsg)
                                }
                                RequestStatus.COMPLETE -> {
                                    LogUtils.d("请求COMPLETE")
                                    showListViewLoading.postValue(false)
                                }
                                else -> {
                                }
                            }
                        }
                    }
                    // The transformed result is returned even when it carried an error code, so
                    // the complete state below still receives its resultData.
                    appResult
                }
                is ApiErrorResponse -> {
                    // 网络错误
                    L.e("出错数据", response.toString())
                    // The exception carried by the error response is posted as it is; unlike the
                    // code paths above, its code is not remapped.
                    ResultData.error<AppListResult<CommunityListChildEntity>>(response.exception).apply {
                        when (this.requestStatus) {
                            RequestStatus.SUCCESS -> {
                                LogUtils.d("请求成功")
                                this.data?.apply {
                                    communityListDataLD.postValue(this.returnData)
                                }
                                onLoadSuccess()
                            }
                            RequestStatus.ERROR -> {
                                LogUtils.d("请求失败")
                                allCViewStatus.postValue(Constant.RefreshStatus.ERROR)
                                onLoadError(this.error?.errCode, this.error?.errorMsg)
                            }
                            RequestStatus.COMPLETE -> {
                                LogUtils.d("请求COMPLETE")
                                showListViewLoading.postValue(false)
                            }
                            else -> {
                            }
                        }
                    }
                    // A network error yields no result, so the complete state gets null data.
                    null
                }
            }

            // 请求结束
            ResultData.complete(result?.resultData).apply {
                // The complete state is dispatched on every path that did not return from the
                // cache branch, errors included; in this method it is what posts false to
                // showListViewLoading.
                when (this.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        LogUtils.d("请求成功")
                        this.data?.apply {
                            communityListDataLD.postValue(this.returnData)
                        }
                        onLoadSuccess()
                    }
                    RequestStatus.ERROR -> {
                        LogUtils.d("请求失败")
                        allCViewStatus.postValue(Constant.RefreshStatus.ERROR)
                        onLoadError(this.error?.errCode, this.error?.errorMsg)
                    }
                    RequestStatus.COMPLETE -> {
                        LogUtils.d("请求COMPLETE")
                        showListViewLoading.postValue(false)
                    }
                    else -> {
                    }
                }
            }
        }

    }

    /**
     * Unfollows the circle with the given uuid. It follows the same cache, start, request, map and
     * complete sequence as the list request, but each state only writes followResult on SUCCESS or
     * followError on ERROR.
     */
    fun delCircleFollow(uuid: String) {
        val action = RequestAction<Any>().apply {
            api {
                communityApiService().cancelFollowCircle(uuid)
            }
        }
        // Launched in viewModelScope; no loading flag is set for follow changes.
        viewModelScope.launch {
            // 有缓存时直接使用缓存数据
            action.mLoadCache?.invoke()?.apply {
                // On a cache hit, a non-null mapped value posts followResult or followError and
                // returns before the network call.
                Transformations.map(MutableLiveData(this.value!!.resultData)) {
                    ResultData.success(it, true)
                }.value?.apply {
                    when (this.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            followResult.postValue(true)
                        }
                        RequestStatus.ERROR -> {
                            followError.postValue(this.error?.errorMsg)
                        }
                        else -> {
                        }
                    }
                    return@launch
                }
            }

            ResultData.start<Any>().apply {
                when (this.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        followResult.postValue(true)
                    }
                    RequestStatus.ERROR -> {
                        followError.postValue(this.error?.errorMsg)
                    }
                    else -> {
                    }
                }
            }

            // A thrown exception becomes an error response, which ends in followError rather than
            // escaping the coroutine.
            val response = try {
                ApiResponse.create(action.api?.invoke())
            } catch (throwable: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(throwable))
            }
            val result = when (response) {
                is ApiEmptyResponse -> null
                is ApiSuccessResponse -> {
                    val appResult = action.transformer?.invoke(response.body)
                    if (appResult != null) {
                        action.mSaveCache?.let { saveCache ->
                            withContext(Dispatchers.IO) {
                                saveCache(appResult)
                            }
                        }
                    }
                    // Code 0 posts followResult true; beyond that, this class does not use the
                    // content of the body.
                    if (appResult != null && appResult.code == 0) {
                        ResultData.success(appResult.resultData, false, appResult.msg).apply {
                            when (this.requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    followResult.postValue(true)
                                }
                                RequestStatus.ERROR -> {
                                    followError.postValue(this.error?.errorMsg)
                                }
                                else -> {
                                }
                            }
                        }
                    }else if (appResult?.code == -1 || appResult?.code == 488888888) {
                        // Codes -1 and 488888888 both surface as an error whose message is the
                        // result's resultMessage.
                        ResultData.error<Any>(AppException(-1, appResult?.resultMessage)).apply {
                            when (this.requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    followResult.postValue(true)
                                }
                                RequestStatus.ERROR -> {
                                    followError.postValue(this.error?.errorMsg)
                                }
                                else -> {
                                }
                            }
                        }
                    } else {
                        // A null transformer output gives AppException(-100, null), so followError
                        // is posted null in that case.
                        ResultData.error<Any>(AppException(appResult?.resultCode ?: -100, appResult?.resultMessage)).apply {
                            when (this.requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    followResult.postValue(true)
                                }
                                RequestStatus.ERROR -> {
                                    followError.postValue(this.error?.errorMsg)
                                }
                                else -> {
                                }
                            }
                        }
                    }
                    appResult
                }
                is ApiErrorResponse -> {
                    // 网络错误
                    L.e("出错数据", response.toString())
                    // On a network failure, the exception's errorMsg goes to followError.
                    ResultData.error<Any>(response.exception).apply {
                        when (this.requestStatus) {
                            RequestStatus.SUCCESS -> {
                                followResult.postValue(true)
                            }
                            RequestStatus.ERROR -> {
                                followError.postValue(this.error?.errorMsg)
                            }
                            else -> {
                            }
                        }
                    }
                    null
                }
            }

            // 请求结束
            ResultData.complete(result?.resultData).apply {
                // No branch handles COMPLETE in this method, so this final step falls to the empty
                // else unless its status is SUCCESS or ERROR.
                when (this.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        followResult.postValue(true)
                    }
                    RequestStatus.ERROR -> {
                        followError.postValue(this.error?.errorMsg)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Follows the circle with the given uuid, sent wrapped in JoinCircleModel. It uses the same
     * flow and LiveData as delCircleFollow, except that every SUCCESS branch also reports a
     * collection point with two fixed codes and the uuid.
     */
    fun postCircleFollow(uuid: String) {
        val action = RequestAction<Any>().apply {
            api {
                communityApiService().postFollowCircle(
                    JoinCircleModel(
                        uuid
                    )
                )
            }
        }
        viewModelScope.launch {
            // 有缓存时直接使用缓存数据
            action.mLoadCache?.invoke()?.apply {
                Transformations.map(MutableLiveData(this.value!!.resultData)) {
                    ResultData.success(it, true)
                }.value?.apply {
                    when (this.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            followResult.postValue(true)
                            // The collection point is reported on the cached success path too, so
                            // a cache hit counts the same as a network success.
                            collectionPoint(CollectPointPostModel("EB1016", "UE0010", uuid))
                        }
                        RequestStatus.ERROR -> {
                            followError.postValue(this.error?.errorMsg)
                        }
                        else -> {
                        }
                    }
                    return@launch
                }
            }

            // The start state goes through the same when; a collection point is only sent if its
            // status is SUCCESS.
            ResultData.start<Any>().apply {
                when (this.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        followResult.postValue(true)
                        collectionPoint(CollectPointPostModel("EB1016", "UE0010", uuid))
                    }
                    RequestStatus.ERROR -> {
                        followError.postValue(this.error?.errorMsg)
                    }
                    else -> {
                    }
                }
            }

            val response = try {
                ApiResponse.create(action.api?.invoke())
            } catch (throwable: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(throwable))
            }
            val result = when (response) {
                is ApiEmptyResponse -> null
                is ApiSuccessResponse -> {
                    val appResult = action.transformer?.invoke(response.body)
                    if (appResult != null) {
                        action.mSaveCache?.let { saveCache ->
                            withContext(Dispatchers.IO) {
                                saveCache(appResult)
                            }
                        }
                    }
                    // Success posts followResult and then reports the collection point with the
                    // same uuid that was followed.
                    if (appResult != null && appResult.code == 0) {
                        ResultData.success(appResult.resultData, false, appResult.msg).apply {
                            when (this.requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    followResult.postValue(true)
                                    collectionPoint(CollectPointPostModel("EB1016", "UE0010", uuid))
                                }
                                RequestStatus.ERROR -> {
                                    followError.postValue(this.error?.errorMsg)
                                }
                                else -> {
                                }
                            }
                        }
                    }else if (appResult?.code == -1 || appResult?.code == 488888888) {
                        // Codes -1 and 488888888 map to errCode -1, so only followError is posted
                        // and no collection point is sent.
                        ResultData.error<Any>(AppException(-1, appResult?.resultMessage)).apply {
                            when (this.requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    followResult.postValue(true)
                                    collectionPoint(CollectPointPostModel("EB1016", "UE0010", uuid))
                                }
                                RequestStatus.ERROR -> {
                                    followError.postValue(this.error?.errorMsg)
                                }
                                else -> {
                                }
                            }
                        }
                    } else {
                        // Everything else, including a null transformer result, becomes an error
                        // with resultCode, or -100 when there is no result.
                        ResultData.error<Any>(AppException(appResult?.resultCode ?: -100, appResult?.resultMessage)).apply {
                            when (this.requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    followResult.postValue(true)
                                    collectionPoint(CollectPointPostModel("EB1016", "UE0010", uuid))
                                }
                                RequestStatus.ERROR -> {
                                    followError.postValue(this.error?.errorMsg)
                                }
                                else -> {
                                }
                            }
                        }
                    }
                    appResult
                }
                is ApiErrorResponse -> {
                    // 网络错误
                    L.e("出错数据", response.toString())
                    // On a network error only followError is posted.
                    ResultData.error<Any>(response.exception).apply {
                        when (this.requestStatus) {
                            RequestStatus.SUCCESS -> {
                                followResult.postValue(true)
                                collectionPoint(CollectPointPostModel("EB1016", "UE0010", uuid))
                            }
                            RequestStatus.ERROR -> {
                                followError.postValue(this.error?.errorMsg)
                            }
                            else -> {
                            }
                        }
                    }
                    null
                }
            }

            // 请求结束
            ResultData.complete(result?.resultData).apply {
                // As in delCircleFollow there is no COMPLETE branch, so this final step reports a
                // collection point only if its status is SUCCESS.
                when (this.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        followResult.postValue(true)
                        collectionPoint(CollectPointPostModel("EB1016", "UE0010", uuid))
                    }
                    RequestStatus.ERROR -> {
                        followError.postValue(this.error?.errorMsg)
                    }
                    else -> {
                    }
                }
            }
        }
    }

}
