/*
 * Runs one enrollment-result request for CommunityPostViewModel, driven by the lambdas in a
 * RequestAction. It first tries the cached response from mLoadCache, mapped through
 * EnrollResultMapper, and stops there if that yields a value. Otherwise it builds a start state,
 * calls action.api, converts the body with action.transformer, saves it through mSaveCache and
 * branches on its code before building a completion state. Each state is routed the same way: data
 * from a SUCCESS state goes through communityEnrollResultCovert with resultKey into
 * enrollResultEvent, while an ERROR state shows its message as a long toast.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.module_community.net.entiy.EnrollResult

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.blankj.utilcode.util.ToastUtils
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
import com.ralnenor.module_community.model.ActResultKey
import com.ralnenor.module_community.net.communityEnrollResultCovert
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

class EnrollResultRequest(
    private val action: RequestAction<Any?>,
    private val viewModel: CommunityPostViewModel,
    private val resultKey:ActResultKey
) {
    /**
     * Must run inside a coroutine because the cache write switches to Dispatchers.IO, and
     * postValue lets the remaining steps deliver events from any thread.
     */
    suspend fun execute() {

        val cacheData = action.mLoadCache?.invoke()?.let { apiResponse ->
            Transformations.map(
                MutableLiveData(
                    apiResponse.value!!.resultData
                ), EnrollResultMapper
            )
        }
        // A non-null mapped cache value ends execute here, so that call produces no start, network
        // or completion state.
        if (cacheData?.value != null) {
            val mCacheData = cacheData.value as ResultData<List<EnrollResult>>
            when (mCacheData.requestStatus) {
                RequestStatus.SUCCESS -> {
                    mCacheData.data?.let {
                        with(viewModel){
                            enrollResultEvent.postValue(communityEnrollResultCovert(it , resultKey))
                        }
                    }
                }
                RequestStatus.ERROR -> {
                    ToastUtils.showLong(mCacheData.error?.errorMsg)
                }
                else -> {}
            }
            return
        }
        // The start state goes through the same SUCCESS/ERROR switch, and any other status falls
        // into the empty else branch without effect.
        val startResultData =
            ResultData.start<List<EnrollResult>>()
        when (startResultData.requestStatus) {
            RequestStatus.SUCCESS -> {
                startResultData.data?.let {
                    with(viewModel){
                        enrollResultEvent.postValue(communityEnrollResultCovert(it, resultKey))
                    }
                }
            }
            RequestStatus.ERROR -> {
                ToastUtils.showLong(startResultData.error?.errorMsg)
            }
            else -> {}
        }
        // Any Throwable from the api lambda is passed to ExceptionHandle.handleException and then
        // wrapped by ApiResponse.create instead of propagating out of execute.
        val response = try {
            val result = action.api?.invoke()
            ApiResponse.create(result)
        } catch (e: Throwable) {
            ApiResponse.create(ExceptionHandle.handleException(e))
        }

        val result: AppResult<Any?>? = when (response) {
            is ApiSuccessResponse -> {
                val data = action.transformer?.invoke(response.body)
                data?.let {
                    // The transformed body is written to the cache before its code is checked, so
                    // results that carry error codes are cached as well.
                    action.mSaveCache?.let { saveCache ->
                        withContext(Dispatchers.IO) {
                            saveCache.invoke(data)
                        }
                    }
                }
                // Code 0 builds a success state from resultData, and -1 and 488888888 both become
                // an error with code -1. Any other code, including a null transformer result,
                // becomes an error built from resultCode or -100, so a null data gives
                // AppException(-100, null).
                when (data?.code) {
                    0 -> {
                        val dataResult = ResultData.success<List<EnrollResult>>(data.resultData as List<EnrollResult>?, false, data.msg)
                        when (dataResult.requestStatus) {
                            RequestStatus.SUCCESS -> {
                                dataResult.data?.let {
                                    with(viewModel){
                                        enrollResultEvent.postValue(communityEnrollResultCovert(it, resultKey))
                                    }
                                }
                            }
                            RequestStatus.ERROR -> {
                                ToastUtils.showLong(dataResult.error?.errorMsg)
                            }
                            else -> {}
                        }
                    }

                    -1, 488888888 -> {
                        val dataResult =
                            ResultData.error<List<EnrollResult>>(
                                AppException(
                                    -1,
                                    data?.resultMessage
                                )
                            )
                        when (dataResult.requestStatus) {
                            RequestStatus.SUCCESS -> {
                                dataResult.data?.let {
                                    with(viewModel){
                                        enrollResultEvent.postValue(communityEnrollResultCovert(it, resultKey))
                                    }
                                }
                            }
                            RequestStatus.ERROR -> {
                                ToastUtils.showLong(dataResult.error?.errorMsg)
                            }
                            else -> {}
                        }
                    }
                    else -> {
                        val dataResult =
                            ResultData.error<List<EnrollResult>>(AppException(data?.resultCode?:-100, data?.resultMessage))
                        when (dataResult.requestStatus) {
                            RequestStatus.SUCCESS -> {
                                dataResult.data?.let {
                                    with(viewModel){
                                        enrollResultEvent.postValue(communityEnrollResultCovert(it, resultKey))
                                    }
                                }
                            }
                            RequestStatus.ERROR -> {
                                ToastUtils.showLong(dataResult.error?.errorMsg)
                            }
                            else -> {}
                        }
                    }
                }
                // The transformed AppResult becomes the input for the completion state below,
                // whatever its code.
                data
            }

            is ApiEmptyResponse -> {
                // An empty response yields null, so the completion state carries no data.
                null
            }

            is ApiErrorResponse -> {
                L.e("出错数据", response.toString())
                // The exception held by the error response becomes the error whose message is
                // toasted.
                val dataResult = ResultData.error<List<EnrollResult>>(response.exception)
                when (dataResult.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        dataResult.data?.let {
                            with(viewModel){
                                enrollResultEvent.postValue(communityEnrollResultCovert(it, resultKey))
                            }
                        }
                    }
                    RequestStatus.ERROR -> {
                        ToastUtils.showLong(dataResult.error?.errorMsg)
                    }
                    else -> {}
                }
                null
            }
        }
        //准备完成数据
        val completeResult =
            ResultData.complete<List<EnrollResult>>(
                result?.resultData as List<EnrollResult>?
            )
        // If the completion state reports SUCCESS with data, enrollResultEvent receives the
        // converted list again after the code-0 branch has already posted it.
        when (completeResult.requestStatus) {
            RequestStatus.SUCCESS -> {
                completeResult.data?.let {
                    with(viewModel){
                        enrollResultEvent.postValue(communityEnrollResultCovert(it, resultKey))
                    }
                }
            }
            RequestStatus.ERROR -> {
                ToastUtils.showLong(completeResult.error?.errorMsg)
            }
            else -> {}
        }
    }
}
