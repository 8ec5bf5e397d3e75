/*
 * Loads three sets of data for a series page: one series record, a banner list and a diamond-area
 * list. Each loader runs the same steps inside viewModelScope: it tries a cache hook, reports a
 * start state, calls the api, sorts the response by type and result code, then reports a
 * completion state. Results go to callbacks passed in by the caller. They are also written to the
 * shared observableResult map, where each loader owns its own pair of integer keys. The first key
 * of a pair is set true whenever a SUCCESS or ERROR result is handled, and the second key records
 * whether that result was SUCCESS.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.databinding.ObservableArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.viewmodel.BaseViewModel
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
import com.ralnenor.module_main.model.AtHomeModel
import com.ralnenor.module_main.model.BannerOne
import com.ralnenor.module_main.model.HomeKingKongModel
import com.ralnenor.module_main.net.apiService
import com.ralnenor.module_main.net.atMessageApiService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.ktx.toast
import me.drarebex.utils.stability.L

/**
 * Apart from observableResult, the class keeps no state between requests. Each loader builds a new
 * RequestAction on every call, so separate calls never share api or cache hooks.
 */
class AtHomeSeriesVM(application: Application) : BaseViewModel(application) {

    //接口编号和成功失败的映射
    val observableResult: ObservableArrayMap<Int, Boolean> = ObservableArrayMap()

    /**
     * 系列动态数据
     */
    fun loadSingleSeries(seriesID: String, success: (AtHomeModel?) -> Unit, fail: (String?) -> Unit) {
        // Only the api hook is set on this action. The cache, transformer and save-cache hooks are
        // reached through safe calls, so any hook that is null is skipped.
        val action = RequestAction<AtHomeModel>().apply {
            api { atMessageApiService().loadSingleSeries(seriesID) }
        }
        // The work runs in viewModelScope, so it is cancelled along with the ViewModel, and the
        // callbacks run on that scope's dispatcher.
        viewModelScope.launch {
            //优先使用缓存数据
            action.mLoadCache?.invoke()?.let { cache ->
                val cacheData = Transformations.map(MutableLiveData(cache.value!!.resultData)) {
                    ResultData.success(it, true)
                }
                // The cache skips the network request only when the mapped LiveData already
                // reports a value. Otherwise execution falls through to the request as if there
                // were no cache.
                if (cacheData.value != null) {
                    val data = cacheData.value!!
                    if (data.requestStatus == RequestStatus.SUCCESS) {
                        success(data.data)
                        // Key 3 is set true for every handled SUCCESS or ERROR in this loader. Key
                        // 6 holds the outcome: true here and false in the ERROR branch.
                        observableResult[3] = true
                        observableResult[6] = true
                    } else if (data.requestStatus == RequestStatus.ERROR) {
                        observableResult[3] = true
                        observableResult[6] = false
                        // fail can receive null when the result has no error or the error has no
                        // errorMsg.
                        fail(data.error?.errorMsg)
                    }
                    // Returning here skips the start state, the api call and the complete step, so
                    // a cache hit triggers at most one callback.
                    return@launch
                }
            }
            // The start value goes through the same status checks as a real result. success or
            // fail runs here only if start reports SUCCESS or ERROR, and any other status leaves
            // observableResult unchanged. Counting start, the response branch and complete, a
            // single call can reach the callbacks up to three times.
            ResultData.start<AtHomeModel>().let { data ->
                if (data.requestStatus == RequestStatus.SUCCESS) {
                    success(data.data)
                    observableResult[3] = true
                    observableResult[6] = true
                } else if (data.requestStatus == RequestStatus.ERROR) {
                    observableResult[3] = true
                    observableResult[6] = false
                    fail(data.error?.errorMsg)
                }
            }
            // Any Throwable thrown by the api call, except cancellation, is turned into a response
            // here rather than escaping the coroutine. A failed call therefore always reaches the
            // ApiErrorResponse branch below instead of crashing the scope.
            val response: ApiResponse<AppResult<AtHomeModel>> = try {
                // When action.api is null, create receives null rather than a response, and
                // ApiResponse.create decides which subtype comes back.
                ApiResponse.create(action.api?.invoke())
            } catch (e: CancellationException) {
                // CancellationException is rethrown so that cancelling viewModelScope still stops
                // the coroutine instead of being reported as an api error.
                throw e
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            // appResult stays null on the empty and error branches and when the transformer yields
            // nothing, so the complete step then gets null data.
            var appResult: AppResult<AtHomeModel>? = null
            // An empty response triggers no callback at this stage. A success response is split by
            // result code, and an error response passes its exception on to ResultData.error.
            when (response) {
                is ApiEmptyResponse -> {
                    //数据为空数据
                }
                is ApiSuccessResponse -> {
                    //数据加载成功,转换数据
                    appResult = action.transformer?.invoke(response.body)
                    //保存缓存
                    appResult?.let { result ->
                        action.mSaveCache?.let {
                            // The cache save happens before the code check, so results with a
                            // non-zero code are cached too. The coroutine waits for the IO work,
                            // so the callbacks below run only after the write has finished.
                            withContext(Dispatchers.IO) {
                                it.invoke(result)
                            }
                        }
                    }
                    // Only code 0 counts as success. A null appResult makes this false and falls
                    // through to the final else branch.
                    if (appResult?.code == 0) {
                        //请求处理成功
                        ResultData.success(appResult.resultData, false, appResult.msg).let { data ->
                            if (data.requestStatus == RequestStatus.SUCCESS) {
                                // Only this block passes real data to success. The network result
                                // uses false as the second argument, which distinguishes it from
                                // the cached path.
                                success(data.data)
                                observableResult[3] = true
                                observableResult[6] = true
                            } else if (data.requestStatus == RequestStatus.ERROR) {
                                observableResult[3] = true
                                observableResult[6] = false
                                fail(data.error?.errorMsg)
                            }
                        }
                    } else if (appResult?.code == -1 || appResult?.code == 488888888) {
                        //处理过程异常
                        ResultData.error<AtHomeModel>(AppException(-1, appResult?.resultMessage)).let { data ->
                            if (data.requestStatus == RequestStatus.SUCCESS) {
                                // Codes -1 and 488888888 are handled the same way: both become
                                // AppException(-1, resultMessage), so fail cannot tell them apart.
                                success(data.data)
                                observableResult[3] = true
                                observableResult[6] = true
                            } else if (data.requestStatus == RequestStatus.ERROR) {
                                observableResult[3] = true
                                observableResult[6] = false
                                fail(data.error?.errorMsg)
                            }
                        }
                    } else {
                        //处理失败,具体业务数据异常,获取自定义错误状态码,将非0请求状态码统一处理为错误
                        ResultData.error<AtHomeModel>(AppException(appResult?.resultCode
                                ?: -100, appResult?.resultMessage)).let { data ->
                            if (data.requestStatus == RequestStatus.SUCCESS) {
                                // This covers every other code. The exception takes resultCode,
                                // not code, and falls back to -100. For example, a result with
                                // code 5 and resultCode 5 gives AppException(5, msg), while a null
                                // appResult gives AppException(-100, null).
                                success(data.data)
                                observableResult[3] = true
                                observableResult[6] = true
                            } else if (data.requestStatus == RequestStatus.ERROR) {
                                observableResult[3] = true
                                observableResult[6] = false
                                fail(data.error?.errorMsg)
                            }
                        }
                    }
                }
                is ApiErrorResponse -> {
                    //数据加载失败
                    L.e("出错数据", response.toString())
                    // response.exception is passed straight to ResultData.error. For thrown
                    // failures, this exception was produced by ExceptionHandle in the try block
                    // above.
                    ResultData.error<AtHomeModel>(response.exception).let { data ->
                        if (data.requestStatus == RequestStatus.SUCCESS) {
                            success(data.data)
                            observableResult[3] = true
                            observableResult[6] = true
                        } else if (data.requestStatus == RequestStatus.ERROR) {
                            observableResult[3] = true
                            observableResult[6] = false
                            fail(data.error?.errorMsg)
                        }
                    }
                }
            }
            // The complete step runs after every network outcome, including empty and error
            // responses. Any callback it triggers comes after the one from the response branch;
            // for example, after an empty response it receives null data.
            ResultData.complete(appResult?.resultData).let { data ->
                if (data.requestStatus == RequestStatus.SUCCESS) {
                    success(data.data)
                    observableResult[3] = true
                    observableResult[6] = true
                } else if (data.requestStatus == RequestStatus.ERROR) {
                    observableResult[3] = true
                    observableResult[6] = false
                    fail(data.error?.errorMsg)
                }
            }
        }
    }

    /*
      报详页面banner
     */
    fun loadBannerData(onSuccess: (data: List<BannerOne>?) -> Unit) {
        // This follows the same flow as loadSingleSeries. The differences are that errors appear
        // as a toast instead of going to a fail callback, and outcomes are recorded under keys 1
        // and 4.
        val action = RequestAction<List<BannerOne>>().apply {
            // The banner request uses the fixed argument "-11", the same one the diamond-list
            // request below uses.
            api { apiService().getReportBanner("-11") }
        }
        viewModelScope.launch {
            //优先使用缓存数据
            action.mLoadCache?.invoke()?.let { cache ->
                val cacheData = Transformations.map(MutableLiveData(cache.value!!.resultData)) {
                    ResultData.success(it, true)
                }
                if (cacheData.value != null) {
                    val data = cacheData.value!!
                    // The when branch handles only SUCCESS and ERROR. Its empty else means any
                    // other status is ignored and observableResult is left as it was.
                    when (data.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            onSuccess(data.data)
                            observableResult[1] = true
                            observableResult[4] = true
                        }
                        RequestStatus.ERROR -> {
                            // orEmpty turns a missing message into an empty string, so an ERROR
                            // without a message still shows a toast. getMessageBoardRecommendTag
                            // behaves differently and skips the toast in that case.
                            data.error?.errorMsg.orEmpty().toast()
                            observableResult[1] = true
                            observableResult[4] = false
                        }
                        else -> {
                        }
                    }
                    // A cache hit ends the coroutine here, so neither the network request nor the
                    // start and complete states are reached.
                    return@launch
                }
            }
            // Like the other loaders, this acts on the start value only if its status is SUCCESS
            // or ERROR.
            ResultData.start<List<BannerOne>>().let { data ->
                when (data.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        onSuccess(data.data)
                        observableResult[1] = true
                        observableResult[4] = true
                    }
                    RequestStatus.ERROR -> {
                        data.error?.errorMsg.orEmpty().toast()
                        observableResult[1] = true
                        observableResult[4] = false
                    }
                    else -> {
                    }
                }
            }
            // The try block works as in loadSingleSeries: cancellation is rethrown, and any other
            // throwable is turned into a response through ExceptionHandle.
            val response: ApiResponse<AppResult<List<BannerOne>>> = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            // appResult remains null unless a success response is transformed, and that null flows
            // into the complete step below.
            var appResult: AppResult<List<BannerOne>>? = null
            when (response) {
                is ApiEmptyResponse -> {
                    //数据为空数据
                }
                is ApiSuccessResponse -> {
                    //数据加载成功,转换数据
                    appResult = action.transformer?.invoke(response.body)
                    //保存缓存
                    appResult?.let { result ->
                        action.mSaveCache?.let {
                            // The cache is saved on the IO dispatcher before the code check, so
                            // even a banner result that ends up as an error is stored.
                            withContext(Dispatchers.IO) {
                                it.invoke(result)
                            }
                        }
                    }
                    // Code 0 calls onSuccess. Codes -1 and 488888888 become AppException(-1,
                    // resultMessage), and any other code, including a null appResult, becomes
                    // resultCode or -100, with each error shown as a toast.
                    if (appResult?.code == 0) {
                        //请求处理成功
                        ResultData.success(appResult.resultData, false, appResult.msg).let { data ->
                            when (data.requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    onSuccess(data.data)
                                    observableResult[1] = true
                                    observableResult[4] = true
                                }
                                RequestStatus.ERROR -> {
                                    data.error?.errorMsg.orEmpty().toast()
                                    observableResult[1] = true
                                    observableResult[4] = false
                                }
                                else -> {
                                }
                            }
                        }
                    } else if (appResult?.code == -1 || appResult?.code == 488888888) {
                        //处理过程异常
                        ResultData.error<List<BannerOne>>(AppException(-1, appResult?.resultMessage)).let { data ->
                            when (data.requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    onSuccess(data.data)
                                    observableResult[1] = true
                                    observableResult[4] = true
                                }
                                RequestStatus.ERROR -> {
                                    data.error?.errorMsg.orEmpty().toast()
                                    observableResult[1] = true
                                    observableResult[4] = false
                                }
                                else -> {
                                }
                            }
                        }
                    } else {
                        //处理失败,具体业务数据异常,获取自定义错误状态码,将非0请求状态码统一处理为错误
                        ResultData.error<List<BannerOne>>(AppException(appResult?.resultCode
                                ?: -100, appResult?.resultMessage)).let { data ->
                            when (data.requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    onSuccess(data.data)
                                    observableResult[1] = true
                                    observableResult[4] = true
                                }
                                RequestStatus.ERROR -> {
                                    data.error?.errorMsg.orEmpty().toast()
                                    observableResult[1] = true
                                    observableResult[4] = false
                                }
                                else -> {
                                }
                            }
                        }
                    }
                }
                is ApiErrorResponse -> {
                    //数据加载失败
                    L.e("出错数据", response.toString())
                    // An error response is shown as a toast with the message ResultData.error
                    // produces from response.exception, or as an empty toast if there is no
                    // message.
                    ResultData.error<List<BannerOne>>(response.exception).let { data ->
                        when (data.requestStatus) {
                            RequestStatus.SUCCESS -> {
                                onSuccess(data.data)
                                observableResult[1] = true
                                observableResult[4] = true
                            }
                            RequestStatus.ERROR -> {
                                data.error?.errorMsg.orEmpty().toast()
                                observableResult[1] = true
                                observableResult[4] = false
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
            // The complete step runs last whatever the response was, and it can call onSuccess a
            // second time after the success branch has already done so.
            ResultData.complete(appResult?.resultData).let { data ->
                when (data.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        onSuccess(data.data)
                        observableResult[1] = true
                        observableResult[4] = true
                    }
                    RequestStatus.ERROR -> {
                        data.error?.errorMsg.orEmpty().toast()
                        observableResult[1] = true
                        observableResult[4] = false
                    }
                    else -> {
                    }
                }
            }
        }
    }


    /*
    获取金刚区数据
     */

    fun getMessageBoardRecommendTag(onSuccess: (data: ArrayList<HomeKingKongModel>?) -> Unit) {
        // This follows the same flow again, with keys 7 and 8. It uses two separate if checks
        // instead of else-if, but since a status cannot be both SUCCESS and ERROR, at most one
        // check matches.
        val action = RequestAction<ArrayList<HomeKingKongModel>>().apply {
            // The request argument "-11" matches the one used for the banner request.
            api { apiService().getReportDiamondList("-11") }
        }
        viewModelScope.launch {
            //优先使用缓存数据
            action.mLoadCache?.invoke()?.let { cache ->
                val cacheData = Transformations.map(MutableLiveData(cache.value!!.resultData)) {
                    ResultData.success(it, true)
                }
                if (cacheData.value != null) {
                    val data = cacheData.value!!
                    if (data.requestStatus == RequestStatus.SUCCESS) {
                        onSuccess(data.data)
                        observableResult[7] = true
                        observableResult[8] = true
                    }
                    if (data.requestStatus == RequestStatus.ERROR) {
                        // A toast appears only when errorMsg is not null. An ERROR without a
                        // message still sets keys 7 and 8 but shows nothing.
                        data.error?.errorMsg?.let { it.toast() }
                        observableResult[7] = true
                        observableResult[8] = false
                    }
                    // Returning on a cache hit skips the start state, the api call and the
                    // complete step.
                    return@launch
                }
            }
            ResultData.start<ArrayList<HomeKingKongModel>>().let { data ->
                if (data.requestStatus == RequestStatus.SUCCESS) {
                    onSuccess(data.data)
                    observableResult[7] = true
                    observableResult[8] = true
                }
                if (data.requestStatus == RequestStatus.ERROR) {
                    data.error?.errorMsg?.let { it.toast() }
                    observableResult[7] = true
                    observableResult[8] = false
                }
            }
            // Cancellation is rethrown, and any other failure of the api call becomes an error
            // response instead of ending the coroutine.
            val response: ApiResponse<AppResult<ArrayList<HomeKingKongModel>>> = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            var appResult: AppResult<ArrayList<HomeKingKongModel>>? = null
            when (response) {
                is ApiEmptyResponse -> {
                    //数据为空数据
                }
                is ApiSuccessResponse -> {
                    //数据加载成功,转换数据
                    appResult = action.transformer?.invoke(response.body)
                    //保存缓存
                    appResult?.let { result ->
                        action.mSaveCache?.let {
                            // The cache write finishes on the IO dispatcher before the code is
                            // checked, so lists with non-zero codes are also saved.
                            withContext(Dispatchers.IO) {
                                it.invoke(result)
                            }
                        }
                    }
                    // Only code 0 sends the list to onSuccess. Codes -1 and 488888888 become
                    // AppException(-1, ...), and all other codes become resultCode or -100.
                    if (appResult?.code == 0) {
                        //请求处理成功
                        ResultData.success(appResult.resultData, false, appResult.msg).let { data ->
                            if (data.requestStatus == RequestStatus.SUCCESS) {
                                onSuccess(data.data)
                                observableResult[7] = true
                                observableResult[8] = true
                            }
                            if (data.requestStatus == RequestStatus.ERROR) {
                                data.error?.errorMsg?.let { it.toast() }
                                observableResult[7] = true
                                observableResult[8] = false
                            }
                        }
                    } else if (appResult?.code == -1 || appResult?.code == 488888888) {
                        //处理过程异常
                        ResultData.error<ArrayList<HomeKingKongModel>>(AppException(-1, appResult?.resultMessage)).let { data ->
                            if (data.requestStatus == RequestStatus.SUCCESS) {
                                onSuccess(data.data)
                                observableResult[7] = true
                                observableResult[8] = true
                            }
                            if (data.requestStatus == RequestStatus.ERROR) {
                                data.error?.errorMsg?.let { it.toast() }
                                observableResult[7] = true
                                observableResult[8] = false
                            }
                        }
                    } else {
                        //处理失败,具体业务数据异常,获取自定义错误状态码,将非0请求状态码统一处理为错误
                        ResultData.error<ArrayList<HomeKingKongModel>>(AppException(appResult?.resultCode
                                ?: -100, appResult?.resultMessage)).let { data ->
                            if (data.requestStatus == RequestStatus.SUCCESS) {
                                onSuccess(data.data)
                                observableResult[7] = true
                                observableResult[8] = true
                            }
                            if (data.requestStatus == RequestStatus.ERROR) {
                                data.error?.errorMsg?.let { it.toast() }
                                observableResult[7] = true
                                observableResult[8] = false
                            }
                        }
                    }
                }
                is ApiErrorResponse -> {
                    //数据加载失败
                    L.e("出错数据", response.toString())
                    // Failures from the error response reach the user only as a toast, and only if
                    // the resulting error has a message.
                    ResultData.error<ArrayList<HomeKingKongModel>>(response.exception).let { data ->
                        if (data.requestStatus == RequestStatus.SUCCESS) {
                            onSuccess(data.data)
                            observableResult[7] = true
                            observableResult[8] = true
                        }
                        if (data.requestStatus == RequestStatus.ERROR) {
                            data.error?.errorMsg?.let { it.toast() }
                            observableResult[7] = true
                            observableResult[8] = false
                        }
                    }
                }
            }
            // The complete step is the final action of every network path, and it receives the
            // transformed list or null.
            ResultData.complete(appResult?.resultData).let { data ->
                if (data.requestStatus == RequestStatus.SUCCESS) {
                    onSuccess(data.data)
                    observableResult[7] = true
                    observableResult[8] = true
                }
                if (data.requestStatus == RequestStatus.ERROR) {
                    data.error?.errorMsg?.let { it.toast() }
                    observableResult[7] = true
                    observableResult[8] = false
                }
            }
        }
    }
}
