/*
 * Loads the leaderboard news list for a LeaderBoardVM and reports it through onSuccess and two
 * flags in vm.observableResult. Each stage (cache, start, network response, complete) produces a
 * ResultData, and every one of them runs the same check. On SUCCESS, each model in returnData goes
 * through checkLeaderBoardNewsImageType before the list is passed to onSuccess, and both flags are
 * set true. On ERROR, the message is passed to toast and the success flag is set false. A usable
 * cache value returns early. The network path saves on Dispatchers.IO, so this must run in a
 * coroutine.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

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
import com.ralnenor.module_main.model.HotReportModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.drarebex.utils.ktx.toast
import me.drarebex.utils.stability.L

/**
 * Runs cache, then a start state, then the network call, then a completion state. Each stage may
 * call onSuccess and set observableResult[3] and [6], so later stages can overwrite what earlier
 * ones reported.
 */
suspend fun leaderBoardHomeNewsRequest(
    action: RequestAction<AppListResult<HotReportModel>>,
    onSuccess: (ArrayList<HotReportModel>?) -> Unit,
    vm: LeaderBoardVM
) {
    //读取缓存
    val mLoadCache = action.mLoadCache
    // When a cache loader is set and returns LiveData, its value must already be set, or the !!
    // below throws.
    var loadData: LiveData<AppResult<AppListResult<HotReportModel>>>? = mLoadCache?.invoke()
    // loadData is a local var that no lambda captures, so it smart casts to non-null inside this
    // block.
    if (loadData != null) {
        // Wrapping in MutableLiveData gives the mapped LiveData a value to work on. Without it,
        // Transformations.map would have nothing to map while unobserved.
        val oldData = MutableLiveData(loadData.value!!.resultData)
        //适配 ResultData
        val newData = Transformations.map(oldData) { ResultData.success(it, true) }
        // A usable cached value ends the function at the return below, so the network is never
        // called. A null mapped value falls through to the network path.
        if (newData.value != null) {
            if (newData.value!!.requestStatus == RequestStatus.SUCCESS) {
                // A null returnData skips the checks, but onSuccess below is still called, with
                // null.
                if (newData.value!!.data?.returnData != null) {
                    for (model in newData.value!!.data?.returnData!!) {
                        checkLeaderBoardNewsImageType(model)
                    }

                }
                onSuccess(newData.value!!.data?.returnData)
                // Index 3 is set true whatever the outcome; only index 6 differs between success
                // and error.
                vm.observableResult[LEADER_BOARD_RESULT_REPORT] = true
                vm.observableResult[LEADER_BOARD_RESULT_REPORT_SUCCESS] = true
            }
            if (newData.value!!.requestStatus == RequestStatus.ERROR) {
                if (newData.value!!.error != null) {
                    // toast is called only when both the error and its message are non-null; the
                    // flags below are set either way.
                    newData.value!!.error?.errorMsg?.let { toast(it) }
                }
                vm.observableResult[LEADER_BOARD_RESULT_REPORT] = true
                vm.observableResult[LEADER_BOARD_RESULT_REPORT_SUCCESS] = false
            }
            // Returning also skips the start and complete stages, so on a cache hit the flags are
            // written at most once.
            return
        }
    }
    // The start state is checked against SUCCESS and ERROR like any other result. Only those two
    // statuses trigger callbacks or flag changes.
    val resultData: ResultData<AppListResult<HotReportModel>> = ResultData.start()
    // The same SUCCESS and ERROR block recurs for all seven results in this function, so changing
    // what a success or error does means changing every copy.
    if (resultData.requestStatus == RequestStatus.SUCCESS) {
        if (resultData.data?.returnData != null) {
            for (model in resultData.data?.returnData!!) {
                checkLeaderBoardNewsImageType(model)
            }
        }
        onSuccess(resultData.data?.returnData)
        vm.observableResult[LEADER_BOARD_RESULT_REPORT] = true
        vm.observableResult[LEADER_BOARD_RESULT_REPORT_SUCCESS] = true
    }
    if (resultData.requestStatus == RequestStatus.ERROR) {
        if (resultData.error != null) {
            resultData.error?.errorMsg?.let { toast(it) }
        }
        vm.observableResult[LEADER_BOARD_RESULT_REPORT] = true
        vm.observableResult[LEADER_BOARD_RESULT_REPORT_SUCCESS] = false
    }
    // Declared without a value, but every branch of the when below assigns it, so it is definitely
    // set before the complete stage reads it.
    var result: AppResult<AppListResult<HotReportModel>>?
    val response: ApiResponse<AppResult<AppListResult<HotReportModel>>> = try {
        // A null api yields a null body, which ApiResponse.create turns into one of its response
        // kinds. A thrown exception becomes an error response through ExceptionHandle.
        val body = action.api?.invoke()
        ApiResponse.create(body)
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    // Each response kind reports its own outcome and also sets result for the complete stage.
    when (response) {
        is ApiEmptyResponse -> result = null
        is ApiSuccessResponse -> {
            // A null transformer leaves result null, which skips saving, fails the code check and
            // lands in the generic error branch with code -100.
            result = action.transformer?.invoke(response.body)
            // Copied to a local val so that the null check below smart casts it for the call; a
            // property of action could not be smart cast.
            val mSaveCache = action.mSaveCache
            if (result != null && mSaveCache != null) {
                // The cache is written before the code is checked, so a response with a non-zero
                // code is still saved.
                withContext(Dispatchers.IO) { mSaveCache(result) }
            }
            val resultCode = result?.code
            // Only code 0 counts as success. Any other code, including null, produces an error
            // state.
            if (resultCode != null && resultCode == 0) {
                //请求返回成功并且请求结果是成功
                val newData = ResultData.success(result!!.resultData, false, result.msg
                )
                if (newData.requestStatus == RequestStatus.SUCCESS) {
                    if (newData.data?.returnData != null) {
                        for (model in newData.data?.returnData!!) {
                            checkLeaderBoardNewsImageType(model)
                        }
                    }
                    // Only returnData reaches onSuccess, not the AppListResult around it.
                    onSuccess(newData.data?.returnData)
                    vm.observableResult[LEADER_BOARD_RESULT_REPORT] = true
                    vm.observableResult[LEADER_BOARD_RESULT_REPORT_SUCCESS] = true
                }
                if (newData.requestStatus == RequestStatus.ERROR) {
                    if (newData.error != null) {
                        newData.error?.errorMsg?.let { toast(it) }
                    }
                    vm.observableResult[LEADER_BOARD_RESULT_REPORT] = true
                    vm.observableResult[LEADER_BOARD_RESULT_REPORT_SUCCESS] = false
                }
            } else if (resultCode == -1 || resultCode == 488888888) {
                // Example: code 488888888 with resultMessage m builds AppException(-1, m),
                // whatever resultCode holds.
                val data = ResultData.error<AppListResult<HotReportModel>>(AppException(-1, result?.resultMessage))
                if (data.requestStatus == RequestStatus.SUCCESS) {
                    if (data.data?.returnData != null) {
                        for (model in data.data?.returnData!!) {
                            checkLeaderBoardNewsImageType(model)
                        }
                    }
                    onSuccess(data.data?.returnData)
                    vm.observableResult[LEADER_BOARD_RESULT_REPORT] = true
                    vm.observableResult[LEADER_BOARD_RESULT_REPORT_SUCCESS] = true
                }
                if (data.requestStatus == RequestStatus.ERROR) {
                    if (data.error != null) {
                        data.error?.errorMsg?.let { toast(it) }
                    }
                    vm.observableResult[LEADER_BOARD_RESULT_REPORT] = true
                    vm.observableResult[LEADER_BOARD_RESULT_REPORT_SUCCESS] = false
                }
            } else {
                // The exception uses resultCode with -100 as fallback, while the branch above
                // tested code. These two fields can differ.
                val data = ResultData.error<AppListResult<HotReportModel>>(AppException(
                    result?.resultCode ?: -100,
                    result?.resultMessage
                ))
                // Example: code 3 with resultCode null builds AppException(-100, resultMessage); a
                // null result does the same with a null message.
                if (data.requestStatus == RequestStatus.SUCCESS) {
                    if (data.data?.returnData != null) {
                        for (model in data.data?.returnData!!) {
                            checkLeaderBoardNewsImageType(model)
                        }
                    }
                    onSuccess(data.data?.returnData)
                    vm.observableResult[LEADER_BOARD_RESULT_REPORT] = true
                    vm.observableResult[LEADER_BOARD_RESULT_REPORT_SUCCESS] = true
                }
                if (data.requestStatus == RequestStatus.ERROR) {
                    if (data.error != null) {
                        data.error?.errorMsg?.let { toast(it) }
                    }
                    vm.observableResult[LEADER_BOARD_RESULT_REPORT] = true
                    vm.observableResult[LEADER_BOARD_RESULT_REPORT_SUCCESS] = false
                }
            }
        }
        is ApiErrorResponse -> {
            // The error response is logged before it is turned into an error state.
            L.e("出错数据", response.toString())
            // The exception from the response is used unchanged, so its errorMsg is what reaches
            // toast.
            val data = ResultData.error<AppListResult<HotReportModel>>(response.exception)
            if (data.requestStatus == RequestStatus.SUCCESS) {
                if (data.data?.returnData != null) {
                    for (model in data.data?.returnData!!) {
                        checkLeaderBoardNewsImageType(model)
                    }
                }
                onSuccess(data.data?.returnData)
                vm.observableResult[LEADER_BOARD_RESULT_REPORT] = true
                vm.observableResult[LEADER_BOARD_RESULT_REPORT_SUCCESS] = true
            }
            if (data.requestStatus == RequestStatus.ERROR) {
                if (data.error != null) {
                    data.error?.errorMsg?.let { toast(it) }
                }
                vm.observableResult[LEADER_BOARD_RESULT_REPORT] = true
                vm.observableResult[LEADER_BOARD_RESULT_REPORT_SUCCESS] = false
            }
            // Clearing result makes the completion state below carry null data after a failed
            // call.
            result = null
        }
    }
    // This always runs after a network attempt, so onSuccess may be called a second time with the
    // same list or with null.
    val newData = ResultData.complete(result?.resultData)
    // complete is built from result's resultData, which is null after empty or error responses and
    // when the transformer is missing.
    if (newData.requestStatus == RequestStatus.SUCCESS) {
        if (newData.data?.returnData != null) {
            for (model in newData.data?.returnData!!) {
                checkLeaderBoardNewsImageType(model)
            }
        }
        onSuccess(newData.data?.returnData)
        vm.observableResult[LEADER_BOARD_RESULT_REPORT] = true
        vm.observableResult[LEADER_BOARD_RESULT_REPORT_SUCCESS] = true
    }
    if (newData.requestStatus == RequestStatus.ERROR) {
        if (newData.error != null) {
            newData.error?.errorMsg?.let { toast(it) }
        }
        vm.observableResult[LEADER_BOARD_RESULT_REPORT] = true
        vm.observableResult[LEADER_BOARD_RESULT_REPORT_SUCCESS] = false
    }
}
