/*
 * Loads the recommend-tag AdvertModel list for LeaderBoardVM, first from an optional cache
 * supplier and otherwise through the RequestAction's api call. Every stage yields a ResultData
 * that goes through the same check: SUCCESS hands the list to the success callback and sets both
 * recommend flags in vm.observableResult true, while ERROR toasts the message and sets the success
 * flag false. A network response is wrapped by ApiResponse.create, converted by the optional
 * transformer, saved through mSaveCache on the IO dispatcher, then dispatched on its code. A final
 * complete step runs after all response branches.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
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
import com.ralnenor.module_main.model.AdvertModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.ktx.toast
import me.drarebex.utils.stability.L

/**
 * vm.observableResult is written only under the two LEADER_BOARD_RESULT_RECOMMEND keys: one
 * records that the request finished, the other whether it succeeded.
 */
suspend fun requestRecommendTagData(requestAction: RequestAction<List<AdvertModel>>, vm: LeaderBoardVM, success: (List<AdvertModel>) -> Unit) {
    // With no mLoadCache supplier, or one that returns null, the cache branch is skipped and the
    // network request runs.
    val cacheLiveData = requestAction.mLoadCache?.invoke()
    if (cacheLiveData != null) {
        // The cached LiveData must already hold a value, since !! throws NullPointerException
        // otherwise.
        val resultData = cacheLiveData.value!!.resultData
        val resultDataLiveData =
            Transformations.map(MutableLiveData(resultData)) { ResultData.success(it, true) }
        // Only when the mapped LiveData exposes a value is the cached result reported, and the
        // function then ends without contacting the network.
        if (resultDataLiveData.value != null) {
            val cachedResult = resultDataLiveData.value!!
            if (cachedResult.requestStatus == RequestStatus.SUCCESS) {
                (cachedResult.data as List<AdvertModel>?)?.let { success(it) }
                // Cache hit: the recommend request is marked as finished and successful.
                vm.observableResult[LEADER_BOARD_RESULT_RECOMMEND] = true
                vm.observableResult[LEADER_BOARD_RESULT_RECOMMEND_SUCCESS] = true
            } else if (cachedResult.requestStatus == RequestStatus.ERROR) {
                cachedResult.error?.errorMsg?.toast()
                vm.observableResult[LEADER_BOARD_RESULT_RECOMMEND] = true
                vm.observableResult[LEADER_BOARD_RESULT_RECOMMEND_SUCCESS] = false
            }
            // Returning here skips both the network call and the final complete step.
            return
        }
    }
    val apiResponse: ApiResponse<AppResult<List<AdvertModel>>>
    // The start state goes through the same status check as every later stage, so it changes vm
    // only if its status is SUCCESS or ERROR.
    val resultBeanTmp: ResultData<List<AdvertModel>> = ResultData.start()
    if (resultBeanTmp.requestStatus == RequestStatus.SUCCESS) {
        resultBeanTmp.data?.let { success(it) }
        vm.observableResult[LEADER_BOARD_RESULT_RECOMMEND] = true
        vm.observableResult[LEADER_BOARD_RESULT_RECOMMEND_SUCCESS] = true
    } else if (resultBeanTmp.requestStatus == RequestStatus.ERROR) {
        resultBeanTmp.error?.errorMsg?.toast()
        vm.observableResult[LEADER_BOARD_RESULT_RECOMMEND] = true
        vm.observableResult[LEADER_BOARD_RESULT_RECOMMEND_SUCCESS] = false
    }
    //发起网络请求获取数据
    apiResponse = try {
        // A Throwable thrown by the api call is turned by ExceptionHandle into a value that
        // ApiResponse.create wraps instead, so failures reach the when below rather than escaping
        // this function.
        ApiResponse.create(requestAction.api?.invoke())
    } catch (e: Throwable) {
        ApiResponse.create(ExceptionHandle.handleException(e))
    }
    // result stays null for empty and error responses, so the final complete step then receives
    // null data.
    @Suppress("UNCHECKED_CAST") var result: AppResult<List<AdvertModel>>? = null
    when (apiResponse) {
        is ApiEmptyResponse -> {
            //1、未能正确处理-返回空数据 or 未知错误
            result = null
        }
        is ApiSuccessResponse -> {
            //2、成功的内容回调 - 1) 先转换结果, 2) 再处理缓存 + 正确返回数据
            result = requestAction.transformer?.invoke(apiResponse.body) as AppResult<List<AdvertModel>>?
            // 先处理缓存,再返回正确数据
            result?.let { appResult ->
                requestAction.mSaveCache?.let { saveCache ->
                    withContext(Dispatchers.IO) { saveBannerCache(saveCache, appResult) }
                }
            }
            // Caching has already run by this point, and only when the transformer produced a
            // non-null result. A null result, from a missing transformer or a null conversion, has
            // a null code and lands in the else branch.
            when (result?.code) {
                0 -> {
                    // result!! cannot fail here, because code 0 can only match a non-null result.
                    ResultData.success(result!!.resultData, false, result.msg).also { resultBean ->
                        if (resultBean.requestStatus == RequestStatus.SUCCESS) {
                            (resultBean.data as List<AdvertModel>?)?.let { success(it) }
                            vm.observableResult[LEADER_BOARD_RESULT_RECOMMEND] = true
                            vm.observableResult[LEADER_BOARD_RESULT_RECOMMEND_SUCCESS] = true
                        } else if (resultBean.requestStatus == RequestStatus.ERROR) {
                            resultBean.error?.errorMsg?.toast()
                            vm.observableResult[LEADER_BOARD_RESULT_RECOMMEND] = true
                            vm.observableResult[LEADER_BOARD_RESULT_RECOMMEND_SUCCESS] = false
                        }
                    }
                }
                -1, 488888888 -> {
                    // Codes -1 and 488888888 both yield errCode -1 with the response's
                    // resultMessage, so a code of 488888888 is reported as -1, not as its own
                    // value.
                    val exception = AppException(
                        errCode = -1, error = result?.resultMessage
                    )
                    ResultData.error<List<AdvertModel>>(exception).also { resultBean ->
                        if (resultBean.requestStatus == RequestStatus.SUCCESS) {
                            resultBean.data?.let { success(it) }
                            vm.observableResult[LEADER_BOARD_RESULT_RECOMMEND] = true
                            vm.observableResult[LEADER_BOARD_RESULT_RECOMMEND_SUCCESS] = true
                        } else if (resultBean.requestStatus == RequestStatus.ERROR) {
                            resultBean.error?.errorMsg?.toast()
                            vm.observableResult[LEADER_BOARD_RESULT_RECOMMEND] = true
                            vm.observableResult[LEADER_BOARD_RESULT_RECOMMEND_SUCCESS] = false
                        }
                    }
                }
                else -> {
                    // Other codes keep the response's resultCode, and a null result falls back to
                    // -100: a resultCode of 500 gives errCode 500, while a null result gives -100.
                    val exception = AppException(
                        errCode = result?.resultCode ?: -100, error = result?.resultMessage
                    )
                    ResultData.error<List<AdvertModel>>(exception).also { resultBean ->
                        if (resultBean.requestStatus == RequestStatus.SUCCESS) {
                            resultBean.data?.let { success(it) }
                            vm.observableResult[LEADER_BOARD_RESULT_RECOMMEND] = true
                            vm.observableResult[LEADER_BOARD_RESULT_RECOMMEND_SUCCESS] = true
                        } else if (resultBean.requestStatus == RequestStatus.ERROR) {
                            resultBean.error?.errorMsg?.toast()
                            vm.observableResult[LEADER_BOARD_RESULT_RECOMMEND] = true
                            vm.observableResult[LEADER_BOARD_RESULT_RECOMMEND_SUCCESS] = false
                        }
                    }
                }
            }
        }
        is ApiErrorResponse -> {
            //3、失败的内容回调
            L.e("出错数据", apiResponse.toString())
            // The exception carried by the error response, logged just above, becomes the ERROR
            // result.
            ResultData.error<List<AdvertModel>>(apiResponse.exception).also { resultBean ->
                if (resultBean.requestStatus == RequestStatus.SUCCESS) {
                    resultBean.data?.let { success(it) }
                    vm.observableResult[LEADER_BOARD_RESULT_RECOMMEND] = true
                    vm.observableResult[LEADER_BOARD_RESULT_RECOMMEND_SUCCESS] = true
                } else if (resultBean.requestStatus == RequestStatus.ERROR) {
                    resultBean.error?.errorMsg?.toast()
                    vm.observableResult[LEADER_BOARD_RESULT_RECOMMEND] = true
                    vm.observableResult[LEADER_BOARD_RESULT_RECOMMEND_SUCCESS] = false
                }
            }
        }
    }
    // 在处理完之后, 结束整个请求流程
    ResultData.complete(result?.resultData).also { resultBean ->
        if (resultBean.requestStatus == RequestStatus.SUCCESS) {
            (resultBean.data as List<AdvertModel>?)?.let { success(it) }
            // The complete step runs after every response branch, so when its status is SUCCESS
            // the list reaches success again and both flags are written a second time, after the
            // branch above has already set them.
            vm.observableResult[LEADER_BOARD_RESULT_RECOMMEND] = true
            vm.observableResult[LEADER_BOARD_RESULT_RECOMMEND_SUCCESS] = true
        } else if (resultBean.requestStatus == RequestStatus.ERROR) {
            resultBean.error?.errorMsg?.toast()
            vm.observableResult[LEADER_BOARD_RESULT_RECOMMEND] = true
            vm.observableResult[LEADER_BOARD_RESULT_RECOMMEND_SUCCESS] = false
        }
    }
}
