/*
 * Loads pages of community home posts for a list screen, picking the recent or recommended feed by
 * tab and paging with a cursor the server returns. onRefresh and onLoadMore set the paging state
 * shared with the base list class (refresh, pageNumber, start_position) and then call getHomeData.
 * getHomeData builds a RequestAction, runs it in viewModelScope and passes each stage to a local
 * onResult callback. That callback stores the next cursor, converts entities to models, looks up
 * follow status on the first page, and reports success or error to the base class.
 */
package com.ralnenor.module_community.vm

import android.app.Application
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
import com.ralnenor.module_community.model.BaseCommunityModel
import com.ralnenor.module_community.model.CommonParamModel
import com.ralnenor.module_community.model.emptyPost
import com.ralnenor.module_community.net.communityHomeContentEntityToModel
import com.ralnenor.module_community.net.entiy.CommunityHomeEntity
import com.ralnenor.module_main.net.communityApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

class CommunityViewModel2(application: Application): CommunityBaseListViewModel<BaseCommunityModel>(application) {


    /**
     * Cursor taken from each successful page and sent with the next request; an empty value asks
     * for the start of the feed.
     */
    var start_position = ""
    val paramResult = MutableLiveData<List<CommonParamModel>>()

    private fun getHomeData(tab:Int) {

        val action = RequestAction<CommunityHomeEntity>()
        action.api {
            if (tab == 0) {
                // Tab 0 requests the recent feed and any other tab the recommended one, both with
                // the same cursor, page number and page size.
                communityApiService().getHomeRecentData(start_position, pageNumber, pageSize)
            } else {
                communityApiService().getHomeRecommendData(start_position, pageNumber, pageSize)
            }
        }

        val onResult: (ResultData<CommunityHomeEntity>) -> Unit = { data ->
            if (data.requestStatus == RequestStatus.SUCCESS){
                // Set before the null check, so a success without data also clears the cursor.
                start_position = data.data?.start_position ?: ""
                if (data.data == null){
                    onLoadListSuccess(emptyPost)
                }else{
                    val result = communityHomeContentEntityToModel(data.data!!).data
                    // Follow states are fetched only for the first page's posts.
                    if (pageNumber == 1){
                        getUserFollowsByListBC(result)
                    }
                    onLoadListSuccess(result)

                }

            }else if (data.requestStatus == RequestStatus.ERROR){
                // Code and message are null when the result carries no error.
                onLoadError(data.error?.errCode, data.error?.errorMsg)
            }
        }

        viewModelScope.launch {
            // A cached value, when present, is delivered instead of a request
            val cache = action.mLoadCache?.invoke()
            if (cache != null) {
                val cacheData = Transformations.map(MutableLiveData(cache.value!!.resultData)) {
                    ResultData.success(it, true)
                }
                // Only a non-null mapped value is delivered, and it ends the coroutine; otherwise
                // the network request below runs.
                if (cacheData.value != null) {
                    onResult(cacheData.value!!)
                    return@launch
                }
            }

            // onResult acts only on SUCCESS and ERROR, so start and complete events leave the list
            // untouched.
            onResult(ResultData.start())

            // A thrown exception is turned into a response through ExceptionHandle rather than
            // escaping the coroutine.
            val apiResponse = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }

            var appResult: AppResult<CommunityHomeEntity>? = null
            when (apiResponse) {
                is ApiEmptyResponse -> {
                }
                is ApiSuccessResponse -> {
                    val successResult = action.transformer?.invoke(apiResponse.body)
                    if (successResult != null) {
                        // The cache is written on the IO dispatcher before the result is reported,
                        // and only when the transformer produced a result.
                        action.mSaveCache?.let { saveCache ->
                            withContext(Dispatchers.IO) {
                                saveCache(successResult)
                            }
                        }
                    }
                    // -1 and 488888888 are reported as code -1, any other non-zero code as its result code
                    when (successResult?.code) {
                        // For example, code 0 becomes a success marked as not from cache. A null
                        // result, with no transformer set, falls to the else branch as code -100.
                        0 -> onResult(ResultData.success(successResult!!.resultData, false, successResult.msg))
                        -1, 488888888 -> onResult(ResultData.error(AppException(-1, successResult?.resultMessage)))
                        else -> onResult(
                            ResultData.error(
                                AppException(successResult?.resultCode ?: -100, successResult?.resultMessage)
                            )
                        )
                    }
                    // Kept whatever the code was, so the complete event carries resultData even
                    // after an error code.
                    appResult = successResult
                }
                is ApiErrorResponse -> {
                    L.e("出错数据", apiResponse.toString())
                    onResult(ResultData.error(apiResponse.exception))
                }
            }

            onResult(ResultData.complete(appResult?.resultData))

        }

    }


    fun onLoadMore(tab:Int) {
        refresh = false
        // While pageNumber is still the default, a load-more is handled like a refresh and starts
        // from an empty cursor.
        if (pageNumber == defaultPageNumber){
            refresh = true
            start_position = ""
        }
        getHomeData(tab)
    }

    fun onRefresh(tab:Int){
        refresh = true
        start_position = ""
        pageNumber = defaultPageNumber
        // LOADING is shown only when the list is null or empty, so existing items stay visible
        // during a refresh.
        if (listData.value == null){
            listViewStatus.value = ViewStatus.LOADING
        }else{
            if ((listData.value?.size ?: 0) < 1){
                listViewStatus.value = ViewStatus.LOADING
            }
        }
        getHomeData(tab)
    }

    /**
     * Left empty; loading is started through onRefresh and onLoadMore, which take a tab.
     */
    override fun load(vararg params: Any?) {
    }
}
