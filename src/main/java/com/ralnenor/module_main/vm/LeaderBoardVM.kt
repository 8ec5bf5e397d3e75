/*
 * Holds the leaderboard screen's requests and records each one's outcome in observableResult, a
 * map of integer keys to Booleans that data-binding observers can watch. Each request uses two
 * keys from the constants at the bottom: one is set true when the request ends, and the other
 * tells whether it succeeded. Most methods pass an API lambda to simpleRequestData and send its
 * ResultData through report. report calls the caller's onSuccess, shows a toast on error and sets
 * both keys. getLeaderBoardHomeData instead runs the cache, start, network, transform, save and
 * complete stages inline, with the same dispatch at each stage.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.databinding.ObservableArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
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
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_main.model.AdvertModel
import com.ralnenor.module_main.model.BannerOne
import com.ralnenor.module_main.model.HotMessageBoardModel
import com.ralnenor.module_main.model.HotReportModel
import com.ralnenor.module_main.model.LeaderShareModel
import com.ralnenor.module_main.net.myApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.ktx.toast
import me.drarebex.utils.stability.L

class LeaderBoardVM(application: Application) : UserInfoViewModel(application) {
    /**
     * Keyed by the LEADER_BOARD_RESULT_ constants. A key is absent until its request first reports
     * SUCCESS or ERROR, and each later report overwrites it.
     */
    val observableResult = ObservableArrayMap<Int, Boolean>()
    /**
     * Unlike the other loaders, this one never touches observableResult and shows no toast on
     * error. A failed request simply never calls onSuccess, and on success onSuccess may still
     * receive null data.
     */
    fun loadShareData(type: Int, onSuccess: (LeaderShareModel?) -> Unit) {
        simpleRequestData<LeaderShareModel>({ api { myApiService().getShareDetail(type) } }) {
            if (it.requestStatus === RequestStatus.SUCCESS) onSuccess(it.data)
        }
    }

    /** The banner reports under keys 1 and 4. */
    fun loadBannerData(type: String, onSuccess: (List<BannerOne>?) -> Unit) {
        simpleRequestData<List<BannerOne>>({ api { myApiService().getBannerDetail(type) } }) {
            report(it, LEADER_BOARD_RESULT_BANNER, LEADER_BOARD_RESULT_BANNER_SUCCESS, onSuccess)
        }
    }

    /**
     * Runs the request pipeline inline rather than through simpleRequestData, writing keys 2 and 5
     * by the same rules as report. Each stage dispatches on its own, so which stages call
     * onSuccess depends on the statuses that ResultData.start, success, error and complete
     * produce.
     */
    fun getLeaderBoardHomeData(onSuccess: (HotMessageBoardModel?) -> Unit) {
        val action = RequestAction<HotMessageBoardModel>()
        action.api { myApiService().getMessageBoardHotList() }
        viewModelScope.launch {
            // Cached data, when present, is delivered instead of a network request
            action.mLoadCache?.invoke()?.let { liveData ->
                val data = liveData.value!!
                Transformations.map(MutableLiveData(data.resultData)) {
                    ResultData.success(it, true)
                }.value?.let { results ->
                    if (results.requestStatus === RequestStatus.SUCCESS) {
                        onSuccess(results.data)
                        observableResult.set(LEADER_BOARD_RESULT_HOME, true)
                        observableResult.set(LEADER_BOARD_RESULT_HOME_SUCCESS, true)
                    }
                    if (results.requestStatus === RequestStatus.ERROR) {
                        results.error?.errorMsg?.let { toast(it) }
                        observableResult.set(LEADER_BOARD_RESULT_HOME, true)
                        observableResult.set(LEADER_BOARD_RESULT_HOME_SUCCESS, false)
                    }
                    // This return sits inside the let on the mapped value, so a null mapped value
                    // falls through to the network request below even when a cache loader exists.
                    return@launch
                }
            }
            // requestData is reused at every later stage, and each reassignment is followed by the
            // same SUCCESS/ERROR dispatch.
            var requestData = ResultData.start<HotMessageBoardModel>()
            if (requestData.requestStatus === RequestStatus.SUCCESS) {
                onSuccess(requestData.data)
                observableResult.set(LEADER_BOARD_RESULT_HOME, true)
                observableResult.set(LEADER_BOARD_RESULT_HOME_SUCCESS, true)
            }
            if (requestData.requestStatus === RequestStatus.ERROR) {
                requestData.error?.errorMsg?.let { toast(it) }
                observableResult.set(LEADER_BOARD_RESULT_HOME, true)
                observableResult.set(LEADER_BOARD_RESULT_HOME_SUCCESS, false)
            }
            // Stays null unless a success response is transformed. ResultData.complete at the end
            // reads its resultData, so error and empty responses complete with null data.
            var responseResult: AppResult<HotMessageBoardModel>? = null
            // A Throwable from the api lambda is turned into a response by
            // ExceptionHandle.handleException and ApiResponse.create, so the failure is dispatched
            // by the when below instead of escaping the coroutine.
            val response: ApiResponse<AppResult<HotMessageBoardModel>> = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create((ExceptionHandle.handleException(e)))
            }
            when (response) {
                is ApiSuccessResponse -> {
                    // Without a transformer, responseResult stays null: the cache save is skipped
                    // and the code check lands in the final else with errCode -100.
                    responseResult = action.transformer?.invoke(response.body)
                    // The cache is written on Dispatchers.IO before the code is checked, so
                    // results with a non-zero code are saved too.
                    responseResult?.let { result ->
                        action.mSaveCache?.let { saveCache ->
                            withContext(Dispatchers.IO) { saveCache(result) }
                        }
                    }
                    // Code 0 is the only success code. The false flag contrasts with the true
                    // passed on the cache path, and the server msg is carried along.
                    if (responseResult != null && responseResult.code == 0) {
                        requestData =
                            ResultData.success(responseResult.resultData, false, responseResult.msg)
                        if (requestData.requestStatus === RequestStatus.SUCCESS) {
                            onSuccess(requestData.data)
                            observableResult.set(LEADER_BOARD_RESULT_HOME, true)
                            observableResult.set(LEADER_BOARD_RESULT_HOME_SUCCESS, true)
                        }
                        if (requestData.requestStatus === RequestStatus.ERROR) {
                            requestData.error?.errorMsg?.let { toast(it) }
                            observableResult.set(LEADER_BOARD_RESULT_HOME, true)
                            observableResult.set(LEADER_BOARD_RESULT_HOME_SUCCESS, false)
                        }
                    } else if (responseResult?.code == -1 || responseResult?.code == 488888888) {
                        requestData = ResultData.error(
                            AppException(
                                errCode = -1,
                                error = responseResult?.resultMessage
                            )
                        )
                        if (requestData.requestStatus === RequestStatus.SUCCESS) {
                            onSuccess(requestData.data)
                            observableResult.set(LEADER_BOARD_RESULT_HOME, true)
                            observableResult.set(LEADER_BOARD_RESULT_HOME_SUCCESS, true)
                        }
                        if (requestData.requestStatus === RequestStatus.ERROR) {
                            requestData.error?.errorMsg?.let { toast(it) }
                            observableResult.set(LEADER_BOARD_RESULT_HOME, true)
                            observableResult.set(LEADER_BOARD_RESULT_HOME_SUCCESS, false)
                        }
                    } else {
                        // Every other code keeps its own resultCode, so 500 stays 500; a null
                        // resultCode becomes -100.
                        requestData = ResultData.error(
                            AppException(
                                errCode = responseResult?.resultCode ?: -100,

                                error = responseResult?.resultMessage
                            )
                        )
                        if (requestData.requestStatus === RequestStatus.SUCCESS) {
                            onSuccess(requestData.data)
                            observableResult.set(LEADER_BOARD_RESULT_HOME, true)
                            observableResult.set(LEADER_BOARD_RESULT_HOME_SUCCESS, true)
                        }
                        if (requestData.requestStatus === RequestStatus.ERROR) {
                            requestData.error?.errorMsg?.let { toast(it) }
                            observableResult.set(LEADER_BOARD_RESULT_HOME, true)
                            observableResult.set(LEADER_BOARD_RESULT_HOME_SUCCESS, false)
                        }
                    }
                }

                is ApiEmptyResponse -> {

                }
                is ApiErrorResponse -> {
                    // Logs the whole response, then hands its exception to ResultData.error so the
                    // ERROR branch can toast its message.
                    L.e("出错数据", response.toString())
                    requestData = ResultData.error(response.exception)
                    if (requestData.requestStatus === RequestStatus.SUCCESS) {
                        onSuccess(requestData.data)
                        observableResult.set(LEADER_BOARD_RESULT_HOME, true)
                        observableResult.set(LEADER_BOARD_RESULT_HOME_SUCCESS, true)
                    }
                    if (requestData.requestStatus === RequestStatus.ERROR) {
                        requestData.error?.errorMsg?.let { toast(it) }
                        observableResult.set(LEADER_BOARD_RESULT_HOME, true)
                        observableResult.set(LEADER_BOARD_RESULT_HOME_SUCCESS, false)
                    }
                }
            }
            // Runs after every branch, including an empty response, which does nothing before
            // reaching here. Whether this last dispatch calls onSuccess or shows a toast depends
            // on the status ResultData.complete assigns.
            requestData = ResultData.complete(responseResult?.resultData)
            if (requestData.requestStatus === RequestStatus.SUCCESS) {
                onSuccess(requestData.data)
                observableResult.set(LEADER_BOARD_RESULT_HOME, true)
                observableResult.set(LEADER_BOARD_RESULT_HOME_SUCCESS, true)
            }
            if (requestData.requestStatus === RequestStatus.ERROR) {
                requestData.error?.errorMsg?.let { toast(it) }
                observableResult.set(LEADER_BOARD_RESULT_HOME, true)
                observableResult.set(LEADER_BOARD_RESULT_HOME_SUCCESS, false)
            }

        }
    }

    /** The recommended tags report under keys 7 and 8. */
    fun getMessageBoardRecommendTag(onSuccess: (MutableList<AdvertModel>) -> Unit) {
        simpleRequestData<List<AdvertModel>>({ api { fetchRecommendTag() } }) {
            // orEmpty turns a null list into an empty one, so on success onSuccess always gets a
            // new mutable list it may change.
            report(it, LEADER_BOARD_RESULT_RECOMMEND, LEADER_BOARD_RESULT_RECOMMEND_SUCCESS) { tags -> onSuccess(tags.orEmpty().toMutableList()) }
        }
    }

    /**
     * Builds an action over leaderBoardHomeNewsList, then passes it, the callback and this view
     * model to leaderBoardHomeNewsRequest inside viewModelScope, so the work is cancelled when the
     * view model is cleared.
     */
    fun getLeaderBoardHomeNewsData(onSuccess: (ArrayList<HotReportModel>?) -> Unit) {
        val action = RequestAction<AppListResult<HotReportModel>>()
        action.api { leaderBoardHomeNewsList() }
        viewModelScope.launch {
            leaderBoardHomeNewsRequest(action, onSuccess, this@LeaderBoardVM)
        }
    }

    /** A success or an error marks doneKey; okKey tells which of the two it was. */
    private fun <T> report(result: ResultData<T>, doneKey: Int, okKey: Int, onSuccess: (T?) -> Unit) {
        // onSuccess runs before the keys are set, so whatever the callback stores is already in
        // place when observers see doneKey change.
        if (result.requestStatus === RequestStatus.SUCCESS) {
            onSuccess(result.data)
            observableResult[doneKey] = true
            observableResult[okKey] = true
        }
        // Statuses other than SUCCESS and ERROR change nothing, and both keys keep their previous
        // values or stay absent.
        if (result.requestStatus === RequestStatus.ERROR) {
            result.error?.errorMsg?.let { toast(it) }
            observableResult[doneKey] = true
            observableResult[okKey] = false
        }
    }
}

/**
 * Keys pair up offset by three for the first three requests (1/4, 2/5, 3/6) and adjacently for the
 * rest (7/8, 9/10, 11/12). In this file only 1, 2, 4, 5, 7 and 8 are written.
 */
const val LEADER_BOARD_RESULT_BANNER = 1
const val LEADER_BOARD_RESULT_HOME = 2
const val LEADER_BOARD_RESULT_REPORT = 3
const val LEADER_BOARD_RESULT_BANNER_SUCCESS = 4
const val LEADER_BOARD_RESULT_HOME_SUCCESS = 5
const val LEADER_BOARD_RESULT_REPORT_SUCCESS = 6
const val LEADER_BOARD_RESULT_RECOMMEND = 7
const val LEADER_BOARD_RESULT_RECOMMEND_SUCCESS = 8
const val LEADER_BOARD_RESULT_LAST_REPLY = 9
const val LEADER_BOARD_RESULT_LAST_REPLY_SUCCESS = 10
const val LEADER_BOARD_RESULT_DATA = 11
const val LEADER_BOARD_RESULT_DATA_SUCCESS = 12
