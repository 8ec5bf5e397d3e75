/*
 * Fetches subsidy income data for a screen: a single summary handed to caller-supplied callbacks,
 * and a paged list handed to the list hooks used by BaseListViewModel. Both methods build a
 * RequestAction whose api lambda calls apiService(), then run the same stages in viewModelScope.
 * The stages are an optional cache read that can end the request early, a start status, the
 * network call wrapped into an ApiResponse, a mapping from the AppResult code to a success or
 * error ResultData, and a final complete status. Every ResultData goes through a when on
 * requestStatus, and only its SUCCESS and ERROR arms call anything. The two methods differ only in
 * payload type and in which callbacks receive the outcome.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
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
import com.ralnenor.module_main.model.AppreciativeIncomeModel
import com.ralnenor.module_main.model.SubsidizedIncomeModel
import com.ralnenor.module_main.net.apiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * Declares no fields, so each call builds its own RequestAction and calls running at the same time
 * share no request state.
 */
class SubsidizedIncomeVM(application: Application) :
    BaseListViewModel<SubsidizedIncomeModel>(application) {

    /**
     * 获取补贴入账汇总
     */
    fun getSubsidizesIncome(onSuccess: (data: AppreciativeIncomeModel?) -> Unit, onError: (err: String) -> Unit) {
        // Only the api lambda is set on this action, so whether a cache loader, cache saver or
        // transformer exists depends on RequestAction's own defaults.
        val action = RequestAction<AppreciativeIncomeModel>()
        action.api { apiService().getSubsidizedIncome() }

        // viewModelScope runs on the main dispatcher, so onSuccess and onError are called on the
        // main thread, and the work is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            // 请求缓存
            val loadCache = action.mLoadCache?.invoke()
            // A non-null cache holder only enters this branch; the network call is skipped only
            // when the mapped value checked below is also non-null.
            if (loadCache != null) {
                // 是否缓存有效
                // The cache entry's value is unwrapped with !!, so a cache loader that returns a
                // holder with no value throws here.
                val immediateData = MutableLiveData(loadCache.value!!.resultData)
                // Wraps the cached payload as a success marked isCache = true, so the SUCCESS arm
                // below hands the cached data to onSuccess.
                val localData = Transformations.map(immediateData) { data ->
                    return@map ResultData.success(data, isCache = true)
                }

                // 如果磁盘缓存可用，则立即分发缓存中的数据，以便它显示在屏幕上。
                if (localData.value != null) {
                    // This when has only an else arm, so it just binds the value for the status
                    // switch inside it.
                    when (val data = localData.value!!) {
                        else -> {
                            when (data.requestStatus) {
                                RequestStatus.START -> {
                                }
                                RequestStatus.SUCCESS -> {
                                    onSuccess(data.data)
                                }
                                RequestStatus.ERROR -> {
                                    onError(data.error?.errorMsg ?: "获取补贴数据失败")
                                }
                                RequestStatus.COMPLETE -> {
                                }
                            }
                        }
                    }
                    // 完成请求
                    return@launch
                }
            }

            // The start status goes through the same switch as every later stage.
            val data = ResultData.start<AppreciativeIncomeModel>()
            when (data.requestStatus) {
                RequestStatus.SUCCESS -> {
                    onSuccess(data.data)
                }
                RequestStatus.ERROR -> {
                    onError(data.error?.errorMsg ?: "获取补贴数据失败")
                }
                else -> {
                }
            }

            var result: AppResult<AppreciativeIncomeModel>? = null
            // An exception from the api call is turned into an app error by ExceptionHandle and
            // passed to ApiResponse.create, so the when below handles it instead of the exception
            // escaping the coroutine.
            val response = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }

            // An ApiEmptyResponse reports nothing and leaves result null, and control falls
            // through to the complete stage.
            when (response) {
                is ApiEmptyResponse -> {
                }
                is ApiSuccessResponse -> {
                    // 转换数据
                    result = action.transformer?.invoke(response.body)

                    // 是否保存缓存
                    if (result != null && action.mSaveCache != null) {
                        // The cache is written on the IO dispatcher and awaited before any
                        // callback runs, so the saved entry exists before the caller is told of
                        // success.
                        withContext(Dispatchers.IO) { action.mSaveCache!!.invoke(result) }
                    }

                    // A null result, as when no transformer is set, has a null code and takes the
                    // else arm, giving AppException(-100, null). The 0 arm is reached only with a
                    // non-null result. Examples: code 0 gives success with resultData and msg; -1
                    // or 488888888 give an error with code -1; code 7 with resultCode 7 gives an
                    // error with code 7.
                    val data = when (result?.code) {
                        0 -> {
                            ResultData.success(result!!.resultData, msg = result!!.msg)
                        }
                        -1, 488888888 -> {
                            ResultData.error(AppException(-1, result?.resultMessage))
                        }
                        else -> {
                            ResultData.error(
                                AppException(
                                    result?.resultCode ?: -100,
                                    result?.resultMessage
                                )
                            )
                        }
                    }
                    // The fallback text is used when the exception carries no errorMsg.
                    when (data.requestStatus) {
                        RequestStatus.SUCCESS -> {

                            onSuccess(data.data)
                        }
                        RequestStatus.ERROR -> {

                            onError(data.error?.errorMsg ?: "获取补贴数据失败")
                        }
                        RequestStatus.COMPLETE -> {
                        }
                        RequestStatus.START -> {
                        }
                    }
                }
                is ApiErrorResponse -> {
                    // Logs the whole error response before reporting it.
                    L.e("出错数据", response.toString())

                    // Reports the exception carried by the error response, with no payload.
                    val data = ResultData.error<AppreciativeIncomeModel>(response.exception)

                    when (data.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            onSuccess(data.data)
                        }
                        RequestStatus.ERROR -> {
                            onError(data.error?.errorMsg ?: "获取补贴数据失败")
                        }
                        RequestStatus.COMPLETE -> {
                        }
                        RequestStatus.START -> {
                        }
                    }
                }
            }
            // 完成请求
            val completeData = ResultData.complete(result?.resultData)

            // Runs after every network path, including ApiEmptyResponse, carrying
            // result?.resultData, which is null after an empty or error response; whether a
            // callback fires depends on the status ResultData.complete assigns.
            when (completeData.requestStatus) {
                RequestStatus.SUCCESS -> {
                    onSuccess(completeData.data)
                }
                RequestStatus.ERROR -> {

                    onError(completeData.error?.errorMsg ?: "获取补贴数据失败")
                }
                RequestStatus.COMPLETE -> {
                }
                RequestStatus.START -> {
                }
            }
        }
    }

    /**
     * Loads one page of subsidy income entries. params is not read; the page comes from pageNumber
     * and pageSize. It uses the same stages as getSubsidizesIncome, but reports through
     * onLoadListSuccess with the page's returnData and through onLoadListFail with the error code
     * and message.
     */
    override fun load(vararg params: Any?) {
        val action = RequestAction<AppListResult<SubsidizedIncomeModel>>()
        // pageNumber and pageSize are read when the lambda is invoked inside the coroutine, not
        // when it is stored, so a change made before that point alters which page is fetched.
        action.api { apiService().getSubsidizedIncomList(pageNumber, pageSize) }

        viewModelScope.launch {
            // 请求缓存
            val loadCache = action.mLoadCache?.invoke()
            if (loadCache != null) {
                // 是否缓存有效
                val immediateData = MutableLiveData(loadCache.value!!.resultData)
                val localData = Transformations.map(immediateData) { data ->
                    return@map ResultData.success(data, isCache = true)
                }

                // 如果磁盘缓存可用，则立即分发缓存中的数据，以便它显示在屏幕上。
                if (localData.value != null) {
                    when (val data = localData.value!!) {
                        else -> {
                            when (data.requestStatus) {
                                RequestStatus.START -> {
                                }
                                RequestStatus.SUCCESS -> {

                                    // Only the returnData of the AppListResult is passed on; a
                                    // null page result passes null.
                                    onLoadListSuccess(data.data?.returnData)
                                }
                                RequestStatus.ERROR -> {

                                    onLoadListFail(data.error?.errCode, data.error?.errorMsg)
                                }
                                RequestStatus.COMPLETE -> {
                                }
                            }
                        }
                    }
                    // 完成请求
                    return@launch
                }
            }

            // The start status goes through the same switch as every later stage.
            val data = ResultData.start<AppListResult<SubsidizedIncomeModel>>()
            when (data.requestStatus) {
                RequestStatus.SUCCESS -> {

                    onLoadListSuccess(data.data?.returnData)
                }
                RequestStatus.ERROR -> {

                    onLoadListFail(data.error?.errCode, data.error?.errorMsg)
                }
                else -> {
                }
            }

            var result: AppResult<AppListResult<SubsidizedIncomeModel>>? = null
            val response = try {
                // Failures from the list call are converted in the same way as in the summary
                // request.
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }

            when (response) {
                is ApiEmptyResponse -> {
                }
                is ApiSuccessResponse -> {
                    // 转换数据
                    result = action.transformer?.invoke(response.body)

                    // 是否保存缓存
                    if (result != null && action.mSaveCache != null) {
                        // The page is saved on the IO dispatcher before the list hooks hear of the
                        // result.
                        withContext(Dispatchers.IO) { action.mSaveCache!!.invoke(result) }
                    }

                    // Same code mapping as the summary request: 0 gives success, -1 and 488888888
                    // give an error with code -1, and any other code or a null result gives an
                    // error with resultCode or -100.
                    val data = when (result?.code) {
                        0 -> {
                            ResultData.success(result!!.resultData, msg = result!!.msg)
                        }
                        -1, 488888888 -> {
                            ResultData.error(AppException(-1, result?.resultMessage))
                        }
                        else -> {
                            ResultData.error(
                                AppException(
                                    result?.resultCode ?: -100,
                                    result?.resultMessage
                                )
                            )
                        }
                    }
                    when (data.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            onLoadListSuccess(data.data?.returnData)
                        }
                        RequestStatus.ERROR -> {
                            // Unlike the summary request, the error code is forwarded along with
                            // the message.
                            onLoadListFail(data.error?.errCode, data.error?.errorMsg)
                        }
                        RequestStatus.COMPLETE -> {
                        }
                        RequestStatus.START -> {
                        }
                    }
                }
                is ApiErrorResponse -> {
                    L.e("出错数据", response.toString())

                    // Reports the exception carried by the error response, with no page data.
                    val data = ResultData.error<AppListResult<SubsidizedIncomeModel>>(response.exception)

                    when (data.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            onLoadListSuccess(data.data?.returnData)
                        }
                        RequestStatus.ERROR -> {
                            onLoadListFail(data.error?.errCode, data.error?.errorMsg)
                        }
                        RequestStatus.COMPLETE -> {
                        }
                        RequestStatus.START -> {
                        }
                    }
                }
            }
            // 完成请求
            val completeData = ResultData.complete(result?.resultData)

            // Sends the last transformed page, or null after an empty or error response, through
            // the same status switch.
            when (completeData.requestStatus) {
                RequestStatus.SUCCESS -> {

                    onLoadListSuccess(completeData.data?.returnData)
                }
                RequestStatus.ERROR -> {

                    onLoadListFail(completeData.error?.errCode, completeData.error?.errorMsg)
                }
                RequestStatus.COMPLETE -> {
                }
                RequestStatus.START -> {
                }
            }
        }
    }
}
