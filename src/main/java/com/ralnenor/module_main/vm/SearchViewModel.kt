/*
 * Loads the hot-search list and text-based search suggestions, publishing each through its own
 * LiveData. loadSearchHot builds a RequestAction, then inside viewModelScope tries a cache hook,
 * posts a start state, runs the request, turns the response into a ResultData and posts an end
 * state. Every post to searchHotLiveData is guarded by a SUCCESS status check, so observers only
 * ever see the data of successful states. loadSearchRecommend posts the raw suggestion result and
 * only logs failures.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.ApiEmptyResponse
import com.ralnenor.lib_network.request.ApiErrorResponse
import com.ralnenor.lib_network.request.ApiResponse
import com.ralnenor.lib_network.request.ApiSuccessResponse
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.ExceptionHandle
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.module_main.model.BaiduRecResult
import com.ralnenor.module_main.model.SearchRecommendModel
import com.ralnenor.module_main.net.apiService
import com.ralnenor.module_main.net.searchRecService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

class SearchViewModel(application: Application) : BaseViewModel(application) {


    /**
     * Receives the hot-search list; only data from ResultData states whose status is SUCCESS is
     * posted here.
     */
    var searchHotLiveData: MutableLiveData<List<SearchRecommendModel>> = MutableLiveData<List<SearchRecommendModel>>()

    /**
     * Receives each suggestion result as returned by the service, without any state wrapping.
     */
    var searchRecommendLiveData: MutableLiveData<BaiduRecResult> = MutableLiveData<BaiduRecResult>()

    fun loadSearchHot() {

        // Only the api lambda is set here; the cache, transformer and save hooks are read later
        // through safe calls, so when they are null those steps are skipped.
        val action = RequestAction<List<SearchRecommendModel>>()

        action.api { apiService().getSearchDetail() }

        /**
         * 协程版
         */
        viewModelScope.launch {
            // A present cache hook must hold a non-null value, because of the !! on the next line;
            // its list is wrapped as ResultData.success(it, true).
            val cacheLiveData = action.mLoadCache?.invoke()
            if (null != cacheLiveData) {
                val cachedList: List<SearchRecommendModel>? = cacheLiveData.value!!.resultData
                val data: LiveData<ResultData<List<SearchRecommendModel>>> =
                    Transformations.map(MutableLiveData(cachedList)) {
                        ResultData.success(it, true)
                    }
                if (null != data.value) {
                    val realData: ResultData<List<SearchRecommendModel>> = data.value!!
                    if (realData.requestStatus == RequestStatus.SUCCESS) {
                        searchHotLiveData.postValue(realData.data)
                    }
                    // When a mapped value exists, the coroutine ends here whatever its status, so
                    // the network request is skipped.
                    return@launch
                }
            }
            // 如果不需要缓存，则默认先把对象设置为开始请求状态
            val startResult: ResultData<List<SearchRecommendModel>> = ResultData.start()
            if (startResult.requestStatus == RequestStatus.SUCCESS) {
                searchHotLiveData.postValue(startResult.data)
            }
            // 执行网络请求，里面包含异常捕获，然后根据结果判断数据的变化
            val response = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            val appResult = when (response) {
                is ApiEmptyResponse -> {
                    null
                }
                is ApiSuccessResponse -> {
                    // apply returns the transformer's result itself, so appResult is that value;
                    // it is saved on the IO dispatcher before the code continues.
                    action.transformer?.invoke(response.body)
                        ?.apply {
                            val saveCache = action.mSaveCache
                            if (saveCache != null) {
                                withContext(Dispatchers.IO) {
                                    saveCache.invoke(this@apply)
                                }
                            }
                        }
                }
                is ApiErrorResponse -> {
                    L.e("出错数据", response.toString())
                    val errorResult = ResultData.error<List<SearchRecommendModel>>(response.exception)
                    if (errorResult.requestStatus == RequestStatus.SUCCESS) {
                        searchHotLiveData.postValue(errorResult.data)
                    }
                    null
                }
            }
            // Empty and error responses stop here after a complete(null) state, so the code below
            // runs only for a success response.
            if (response is ApiErrorResponse || response is ApiEmptyResponse) {
                val endResult: ResultData<List<SearchRecommendModel>> = ResultData.complete(null)
                if (endResult.requestStatus == RequestStatus.SUCCESS) {
                    searchHotLiveData.postValue(endResult.data)
                }
                return@launch
            }
            // 根据请求的状态返回成功失败或者空数据
            when (appResult?.code) {
                0 -> ResultData.success(appResult.resultData,
                    false,
                    appResult.msg
                )
                -1, 488888888 -> ResultData.error(
                    AppException(
                        errCode = -1, error = appResult?.resultMessage
                    )
                )
                else -> ResultData.error(
                    AppException(
                        errCode = appResult?.resultCode ?: -100,
                        error = appResult?.resultMessage
                    )
                )
            }.apply {
                if (this.requestStatus == RequestStatus.SUCCESS) {
                    searchHotLiveData.postValue(this.data)
                }
            }
            // The end state carries the same resultData, so a SUCCESS here posts the list a second
            // time.
            val endResult: ResultData<List<SearchRecommendModel>> =
                ResultData.complete(appResult?.resultData)
            if (endResult.requestStatus == RequestStatus.SUCCESS) {
                searchHotLiveData.postValue(endResult.data)
            }
        }
    }


    /**
     * Each call starts an independent coroutine, so after several quick calls the request that
     * finishes last sets the value.
     */
    fun loadSearchRecommend(content: String) {
        viewModelScope.launch {
            try {
                val data =searchRecService().getBaiduRecommend(content)
                searchRecommendLiveData.postValue(data)
            } catch (e: Throwable) {
                // Failures are only logged, so the LiveData keeps its previous value.
                L.e("出错数据", e.toString())
            }
        }
    }


}
