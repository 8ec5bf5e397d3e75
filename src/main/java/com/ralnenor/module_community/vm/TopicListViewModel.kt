/*
 * Loads pages of community topic posts for one subject, as either the latest or the hottest list,
 * and feeds them into the list state inherited from CommunityBaseListViewModel. The fragment calls
 * onRefresh or onLoadMore with a list type and subject id, and loadData then picks one of two
 * private loaders that differ only in the API endpoint they call. Each loader builds a
 * RequestAction whose api lambda reads pageNumber and pageSize. Inside viewModelScope it tries a
 * cached result first, then makes the network call, and maps each outcome to onLoadListSuccess or
 * onLoadError. The shared fields refresh and pageNumber must be set before loadData runs, because
 * the loaders read them while the coroutine is running.
 */
package com.ralnenor.module_community.vm

import android.app.Application
import androidx.databinding.ObservableList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.viewmodel.ViewStatus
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
import com.ralnenor.module_community.fragment.TopicListFragment
import com.ralnenor.module_community.model.BaseCommunityModel
import com.ralnenor.module_community.net.entiy.PostPageEntity
import com.ralnenor.module_community.net.postListCovert
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.module_main.net.communityApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * Items are BaseCommunityModel entries; the inherited load entry point is left empty, so paging is
 * driven only through onRefresh, onLoadMore and loadData.
 */
class TopicListViewModel(application: Application) :
    CommunityBaseListViewModel<BaseCommunityModel>(application) {

    init {
        // Pages count from zero. onRefresh resets pageNumber to this value, and each pageNumber ==
        // 0 check below treats that page as the first one, the only page that also triggers
        // getUserFollowsByListCP.
        defaultPageNumber = 0
    }

    /**
     * Fetches one page of the latest topics for subjectId in a single coroutine: cache, start,
     * network call, code mapping, then complete. Every ResultData built along the way is routed
     * the same way: SUCCESS with non-null data goes to onLoadListSuccess, ERROR goes to
     * onLoadError, and any other status has no effect.
     */
    private fun getLastestTopicList(subjectId: String) {
        val mRequestAction = RequestAction<PostPageEntity>()

        mRequestAction.api {
            // A guest sends the literal text undefined as the user id, and a logged-in user sends
            // u_id converted to a string.
            val userId = if (!isLogin()) "undefined" else getUserInfo().u_id.toString()
            // pageNumber and pageSize are read when the lambda is invoked inside the coroutine,
            // not when it is set here, so the request sees the values the caller set before
            // loadData.
            communityApiService().getLastestTopicList(subjectId, userId, pageNumber, pageSize)
        }

        // Running in viewModelScope ties the request to the view model's lifetime, so it is
        // cancelled when the view model is cleared.
        viewModelScope.launch {

            // 获取缓存的数据
            val cacheData = mRequestAction.mLoadCache?.let {
                // The cache loader, if one is set, may return null. Otherwise its stored
                // resultData is wrapped as a successful ResultData with the flag true, where the
                // network path passes false.
                it()?.let { cache ->
                    Transformations.map(MutableLiveData(cache.value!!.resultData)) { data ->
                        ResultData.success(data, true)
                    }
                }
            }
            // A non-null cached value ends this load early: it is routed to the list or the error
            // handler, and the network request is skipped for this call.
            if (cacheData?.value != null) {
                if (cacheData.value?.requestStatus == RequestStatus.SUCCESS) {
                    cacheData.value?.data?.let {
                        val list = postListCovert(it.content)
                        // Follow state is fetched for the first page only.
                        if (pageNumber == 0) {
                            getUserFollowsByListCP(list)
                        }
                        onLoadListSuccess(data = postListCovert(it.content))
                    }
                } else if (cacheData.value?.requestStatus == RequestStatus.ERROR) {
                    onLoadError(
                        code = cacheData.value?.error?.errCode,
                        errorMsg = cacheData.value?.error?.errorMsg
                    )
                }
                return@launch
            }
            // The start marker goes through the same status routing as real results, so it has an
            // effect only if it carries SUCCESS with data, or ERROR.
            val start = ResultData.start<PostPageEntity>()
            if (start.requestStatus == RequestStatus.SUCCESS) {
                start.data?.let {
                    val list = postListCovert(it.content)
                    if (pageNumber == 0) {
                        getUserFollowsByListCP(list)
                    }
                    onLoadListSuccess(data = postListCovert(it.content))
                }
            } else if (start.requestStatus == RequestStatus.ERROR) {
                onLoadError(code = start.error?.errCode, errorMsg = start.error?.errorMsg)
            }

            // A throwable from the API call is converted by ExceptionHandle and wrapped through
            // ApiResponse.create, so the failure comes back as a response value instead of leaving
            // the coroutine.
            val apiResponse = try {
                val result = mRequestAction.api?.invoke()
                ApiResponse.create(result)
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }

            // result stays null unless the success branch produces one through the transformer;
            // the completion step at the end reads it either way.
            var result: AppResult<PostPageEntity>? = null
            when (apiResponse) {
                is ApiSuccessResponse -> {
                    // The raw body becomes an AppResult only through the transformer; if no
                    // transformer is set, result stays null and the code checks below see null.
                    result = mRequestAction.transformer?.let {
                        it(apiResponse.body)
                    }
                    // 保存数据到缓存中
                    result?.let { data ->
                        mRequestAction.mSaveCache?.let {
                            // The save runs on the IO dispatcher so the write stays off the main
                            // thread. It happens before the code is checked, so results with a
                            // non-zero code are stored as well.
                            withContext(Dispatchers.IO) {
                                it(data)
                            }
                        }
                    }

                    // Code 0 is the only code treated as success; its data and message go into a
                    // ResultData with the flag false.
                    if (result?.code == 0) {
                        val resultData = ResultData.success(result.resultData, false, result.msg)
                        if (resultData.requestStatus == RequestStatus.SUCCESS) {
                            resultData.data?.let {
                                val list = postListCovert(it.content)
                                if (pageNumber == 0) {
                                    getUserFollowsByListCP(list)
                                }
                                onLoadListSuccess(data = list)
                            }
                        } else if (resultData.requestStatus == RequestStatus.ERROR) {
                            onLoadError(
                                code = resultData.error?.errCode,
                                errorMsg = resultData.error?.errorMsg
                            )
                        }
                    } else {
                        // Non-zero codes become errors. Example: code -1 or 488888888 gives
                        // errCode -1 with the server message. Code 5 with resultCode 5 gives
                        // errCode 5. A null result falls to else and, with no resultCode, gives
                        // -100.
                        val resultData: ResultData<PostPageEntity> = when (result?.code) {
                            -1, 488888888 -> {
                                ResultData.error(AppException(-1, result?.resultMessage))
                            }
                            else -> {
                                ResultData.error(AppException(result?.resultCode ?: -100, result?.resultMessage))
                            }
                        }
                        if (resultData.requestStatus == RequestStatus.SUCCESS) {
                            resultData.data?.let {
                                val list = postListCovert(it.content)
                                if (pageNumber == 0) {
                                    getUserFollowsByListCP(list)
                                }
                                onLoadListSuccess(data = postListCovert(it.content))
                            }
                        } else if (resultData.requestStatus == RequestStatus.ERROR) {
                            onLoadError(
                                code = resultData.error?.errCode,
                                errorMsg = resultData.error?.errorMsg
                            )
                        }
                    }
                }
                is ApiEmptyResponse -> {

                }
                is ApiErrorResponse -> {
                    // Logs the whole error response before its exception is routed to onLoadError.
                    L.e("出错数据", apiResponse.toString())
                    val resultData = ResultData.error<PostPageEntity>(apiResponse.exception)
                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        resultData.data?.let {
                            val list = postListCovert(it.content)
                            if (pageNumber == 0) {
                                getUserFollowsByListCP(list)
                            }
                            onLoadListSuccess(data = postListCovert(it.content))
                        }
                    } else if (resultData.requestStatus == RequestStatus.ERROR) {
                        onLoadError(
                            code = resultData.error?.errCode,
                            errorMsg = resultData.error?.errorMsg
                        )
                    }
                }
            }

            // The completion is built from whatever result holds, which is null after an error or
            // empty response, and it goes through the same status checks as the earlier stages.
            val resultData = ResultData.complete(result?.resultData)
            if (resultData.requestStatus == RequestStatus.SUCCESS) {
                resultData.data?.let {
                    val list = postListCovert(it.content)
                    if (pageNumber == 0) {
                        getUserFollowsByListCP(list)
                    }
                    onLoadListSuccess(data = postListCovert(it.content))
                }
            } else if (resultData.requestStatus == RequestStatus.ERROR) {
                onLoadError(code = resultData.error?.errCode, errorMsg = resultData.error?.errorMsg)
            }
        }
    }

    /**
     * Follows the same steps as the latest-list loader but calls the hottest endpoint, and it
     * passes the converted list straight to onLoadListSuccess instead of converting the content a
     * second time.
     */
    private fun getHotestTopicList(subjectId: String) {
        val mRequestAction = RequestAction<PostPageEntity>()

        mRequestAction.api {
            // The user id is chosen the same way as for the latest list, with undefined for
            // guests.
            val userId = if (!isLogin()) "undefined" else getUserInfo().u_id.toString()
            communityApiService().getHotestTopicList(subjectId, userId, pageNumber, pageSize)
        }

        viewModelScope.launch {

            // 获取缓存的数据
            val cacheData = mRequestAction.mLoadCache?.let {
                it()?.let { cache ->
                    Transformations.map(MutableLiveData(cache.value!!.resultData)) { data ->
                        ResultData.success(data, true)
                    }
                }
            }
            // A usable cached value again ends the load before any network call is made.
            if (cacheData?.value != null) {
                if (cacheData.value?.requestStatus == RequestStatus.SUCCESS) {
                    cacheData.value?.data?.let {
                        val list = postListCovert(it.content)
                        if (pageNumber == 0) {
                            getUserFollowsByListCP(list)
                        }
                        onLoadListSuccess(list)
                    }
                } else if (cacheData.value?.requestStatus == RequestStatus.ERROR) {
                    onLoadError(
                        code = cacheData.value?.error?.errCode,
                        errorMsg = cacheData.value?.error?.errorMsg
                    )
                }
                return@launch
            }
            val start = ResultData.start<PostPageEntity>()
            if (start.requestStatus == RequestStatus.SUCCESS) {
                start.data?.let {
                    val list = postListCovert(it.content)
                    if (pageNumber == 0) {
                        getUserFollowsByListCP(list)
                    }
                    onLoadListSuccess(list)
                }
            } else if (start.requestStatus == RequestStatus.ERROR) {
                onLoadError(code = start.error?.errCode, errorMsg = start.error?.errorMsg)
            }

            val apiResponse = try {
                val result = mRequestAction.api?.invoke()
                ApiResponse.create(result)
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }

            var result: AppResult<PostPageEntity>? = null
            when (apiResponse) {
                is ApiSuccessResponse -> {
                    result = mRequestAction.transformer?.let {
                        it(apiResponse.body)
                    }
                    // 保存数据到缓存中
                    result?.let { data ->
                        mRequestAction.mSaveCache?.let {
                            // The cache write runs on the IO dispatcher and happens before the
                            // code check, so error codes are cached too.
                            withContext(Dispatchers.IO) {
                                it(data)
                            }
                        }
                    }

                    if (result?.code == 0) {
                        val resultData = ResultData.success(result.resultData, false, result.msg)
                        if (resultData.requestStatus == RequestStatus.SUCCESS) {
                            resultData.data?.let {
                                val list = postListCovert(it.content)
                                if (pageNumber == 0) {
                                    getUserFollowsByListCP(list)
                                }
                                onLoadListSuccess(list)
                            }
                        } else if (resultData.requestStatus == RequestStatus.ERROR) {
                            onLoadError(
                                code = resultData.error?.errCode,
                                errorMsg = resultData.error?.errorMsg
                            )
                        }
                    } else {
                        // Uses the same code mapping as the latest list: -1 and 488888888 both
                        // become errCode -1, and any other code uses resultCode, or -100 when it
                        // is missing.
                        val resultData: ResultData<PostPageEntity> = when (result?.code) {
                            -1, 488888888 -> {
                                ResultData.error(AppException(-1, result?.resultMessage))
                            }
                            else -> {
                                ResultData.error(AppException(result?.resultCode ?: -100, result?.resultMessage))
                            }
                        }
                        if (resultData.requestStatus == RequestStatus.SUCCESS) {
                            resultData.data?.let {
                                val list = postListCovert(it.content)
                                if (pageNumber == 0) {
                                    getUserFollowsByListCP(list)
                                }
                                onLoadListSuccess(list)
                            }
                        } else if (resultData.requestStatus == RequestStatus.ERROR) {
                            onLoadError(
                                code = resultData.error?.errCode,
                                errorMsg = resultData.error?.errorMsg
                            )
                        }
                    }
                }
                is ApiEmptyResponse -> {

                }
                is ApiErrorResponse -> {
                    L.e("出错数据", apiResponse.toString())
                    val resultData = ResultData.error<PostPageEntity>(apiResponse.exception)
                    if (resultData.requestStatus == RequestStatus.SUCCESS) {
                        resultData.data?.let {
                            val list = postListCovert(it.content)
                            if (pageNumber == 0) {
                                getUserFollowsByListCP(list)
                            }
                            onLoadListSuccess(list)
                        }
                    } else if (resultData.requestStatus == RequestStatus.ERROR) {
                        onLoadError(
                            code = resultData.error?.errCode,
                            errorMsg = resultData.error?.errorMsg
                        )
                    }
                }
            }

            val resultData = ResultData.complete(result?.resultData)
            if (resultData.requestStatus == RequestStatus.SUCCESS) {
                resultData.data?.let {
                    val list = postListCovert(it.content)
                    if (pageNumber == 0) {
                        getUserFollowsByListCP(list)
                    }
                    onLoadListSuccess(list)
                }
            } else if (resultData.requestStatus == RequestStatus.ERROR) {
                onLoadError(code = resultData.error?.errCode, errorMsg = resultData.error?.errorMsg)
            }
        }
    }

    /**
     * Left empty; callers must use onRefresh or onLoadMore, which carry the list type and subject
     * id that loading needs.
     */
    override fun load(vararg params: Any?) {

    }

    /**
     * Keeps the current pageNumber and clears refresh, unless the page is still 0, in which case
     * the call counts as a refresh. Example: pageNumber 0 sets refresh to true, while pageNumber 2
     * leaves it false.
     */
    fun onLoadMore(topicListType: TopicListFragment.TopicListType, uuid: String) {
        refresh = false
        if (pageNumber == 0) {
            refresh = true
        }
        loadData(topicListType, uuid)
    }

    /**
     * Marks the load as a refresh and resets to the first page before any loading state is shown.
     */
    fun onRefresh(topicListType: TopicListFragment.TopicListType, uuid: String) {
        refresh = true
        pageNumber = defaultPageNumber
        // LOADING is shown only when nothing is on screen. Example: a list of size 0 gives 0 < 1,
        // so LOADING is shown. A null after the cast falls back to 0 and also shows LOADING. A
        // null listData shows LOADING through the else branch. A list of size 3 keeps the current
        // view.
        if (listData.value != null) {
            // 列表为空时显示加载状态
            if ((listData.value as ObservableList<BaseCommunityModel>?)?.size ?: 0 < 1) {
                listViewStatus.value = ViewStatus.LOADING
            }
        } else {
            listViewStatus.value = ViewStatus.LOADING
        }
        loadData(topicListType, uuid)
    }

    /**
     * LASTEST selects the latest list, and every other list type falls through to the hottest
     * list.
     */
    fun loadData(topicListType: TopicListFragment.TopicListType, uuid: String) {
        if (topicListType == TopicListFragment.TopicListType.LASTEST) {
            getLastestTopicList(uuid)
        } else {
            getHotestTopicList(uuid)
        }
    }

}
