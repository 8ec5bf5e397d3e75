/*
 * Loads one page of people for the series in GlobalData.atSeriesId, filtered by the first load
 * argument and paged by pageNumber and pageSize. load builds a RequestAction whose api block calls
 * getAtSeriesGiveToList, then launches a coroutine that either serves a cached value or runs the
 * request and turns the reply into a ResultData. Each ResultData goes through the same status
 * dispatch to onLoadListSuccess or onLoadListFail, in the order start, outcome, complete.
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
import com.ralnenor.module_main.model.AtManagePersonItem
import com.ralnenor.module_main.net.atMessageApiService
import com.ralnenor.module_main.utils.GlobalData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * Items are AtManagePersonItem; the list callbacks come from BaseListViewModel.
 */
class AtSeriesGiveToListVM(application: Application):BaseListViewModel<AtManagePersonItem>(application) {
    /**
     * params[0] is read only when the api lambda runs inside the guarded call below, so calling
     * with no arguments becomes an IndexOutOfBoundsException handed to ExceptionHandle; a null
     * first argument is sent as the text "null".
     */
    override fun load(vararg params: Any?) {
        RequestAction<AppListResult<AtManagePersonItem>>().apply {
            api {
                // pageNumber and pageSize are read when the lambda is invoked, not when load is
                // called.
                atMessageApiService().getAtSeriesGiveToList(GlobalData.atSeriesId,params[0].toString(),pageNumber,pageSize)
            }
            // The coroutine is cancelled with viewModelScope when the view model is cleared.
            viewModelScope.launch {
                // A cached result, when present, is delivered instead of a network request
                mLoadCache?.invoke()?.let { cache ->
                    val cacheData = Transformations.map(MutableLiveData(cache.value!!.resultData)) {
                        ResultData.success(it, true)
                    }
                    cacheData.value?.run {
                        when (this.requestStatus) {
                            RequestStatus.SUCCESS -> {
                                onLoadListSuccess(this.data?.returnData)
                            }
                            RequestStatus.ERROR -> onLoadListFail(this.error?.errCode, this.error?.errorMsg)
                            else -> {
                            }
                        }
                        // Returning from launch skips the start, request and complete stages
                        // entirely once a cached value is delivered.
                        return@launch
                    }
                }
                // Only SUCCESS and ERROR reach the list callbacks; any other status, here and in
                // every later dispatch, is ignored.
                ResultData.start<AppListResult<AtManagePersonItem>>().run {
                    when (this.requestStatus) {
                        RequestStatus.SUCCESS -> onLoadListSuccess(this.data?.returnData)
                        RequestStatus.ERROR -> onLoadListFail(this.error?.errCode, this.error?.errorMsg)
                        else -> {
                        }
                    }
                }
                //开始执行网络请求
                var result:AppResult<AppListResult<AtManagePersonItem>>? = null
                // Any Throwable from the api lambda is converted by ExceptionHandle and wrapped
                // like a reply, so failures take the same when path instead of escaping the
                // coroutine.
                val response = try {
                    ApiResponse.create(api?.invoke())
                } catch (e: Throwable) {
                    ApiResponse.create(ExceptionHandle.handleException(e))
                }
                //请求网络结束
                when (response) {
                    is ApiEmptyResponse<*> -> {
                    }
                    is ApiSuccessResponse -> {
                        // With no transformer set, result stays null. The cache is written before
                        // the code is checked, so results carrying error codes are saved too, and
                        // withContext suspends until the save finishes.
                        result = transformer?.invoke(response.body)
                        result?.let { appResult ->
                            mSaveCache?.let { saveCache ->
                                withContext(Dispatchers.IO) { saveCache(appResult) }
                            }
                        }
                        // Example: a null result makes result?.code null, which falls to the last
                        // branch and reports AppException(-100, null).
                        when (result?.code) {
                            0 -> {
                                // result is non-null here, since a null result yields a null code,
                                // never 0.
                                ResultData.success(result!!.resultData, false, result.msg).run {
                                    when (this.requestStatus) {
                                        RequestStatus.SUCCESS -> {
                                            onLoadListSuccess(this.data?.returnData)
                                        }
                                        RequestStatus.ERROR -> onLoadListFail(this.error?.errCode, this.error?.errorMsg)
                                        else -> {
                                        }
                                    }
                                }
                            }
                            -1, 488888888 -> {
                                // Both codes are reported with code -1, so callers see no
                                // difference between them.
                                ResultData.error<AppListResult<AtManagePersonItem>>(AppException(-1, result?.resultMessage)).run {
                                    when (this.requestStatus) {
                                        RequestStatus.SUCCESS -> {
                                            onLoadListSuccess(this.data?.returnData)
                                        }
                                        RequestStatus.ERROR -> onLoadListFail(this.error?.errCode, this.error?.errorMsg)
                                        else -> {
                                        }
                                    }
                                }
                            }
                            else -> {
                                // The error carries resultCode, not the code matched above,
                                // falling back to -100 only when resultCode is null.
                                ResultData.error<AppListResult<AtManagePersonItem>>(AppException(result?.resultCode ?: -100, result?.resultMessage)).run {
                                    when (this.requestStatus) {
                                        RequestStatus.SUCCESS -> {
                                            onLoadListSuccess(this.data?.returnData)
                                        }
                                        RequestStatus.ERROR -> onLoadListFail(this.error?.errCode, this.error?.errorMsg)
                                        else -> {
                                        }
                                    }
                                }
                            }
                        }
                    }
                    is ApiErrorResponse -> {
                        L.e("出错数据", response.toString())
                        // The exception from the response is passed on unchanged.
                        ResultData.error<AppListResult<AtManagePersonItem>>(response.exception).run {
                            when (this.requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    onLoadListSuccess(this.data?.returnData)
                                }
                                RequestStatus.ERROR -> onLoadListFail(this.error?.errCode, this.error?.errorMsg)
                                else -> {
                                }
                            }
                        }
                    }
                }
                //执行收尾
                ResultData.complete<AppListResult<AtManagePersonItem>>(result?.resultData).run {
                    // After an empty reply or an error, result is null, so complete carries null
                    // data.
                    when (this.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            onLoadListSuccess(this.data?.returnData)
                        }
                        RequestStatus.ERROR -> onLoadListFail(this.error?.errCode, this.error?.errorMsg)
                        else -> {
                        }
                    }
                }
            }

        }
    }
}
