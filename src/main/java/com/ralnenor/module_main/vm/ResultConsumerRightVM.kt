/*
 * Loads a paged list of AtMessageDetailModel items through atMessageApiService and routes each
 * stage of the request into the list callbacks that BaseListViewModel provides. load builds a
 * RequestAction and, inside viewModelScope, either serves a cached value or reports a start state,
 * calls the API and branches on the kind of ApiResponse. Successful bodies pass through the
 * action's transformer, are optionally saved to the cache on the IO dispatcher, and then go to
 * finishLoad, which maps the result code to success or error. Every path that reaches the network
 * ends in completeLoad, and each ResultData stage is dispatched by requestStatus to
 * onLoadListSuccess or onLoadError.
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
import com.ralnenor.module_main.model.AtMessageDetailModel
import com.ralnenor.module_main.net.atMessageApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

class ResultConsumerRightVM(application: Application): BaseListViewModel<AtMessageDetailModel>(application) {


    /**
     * load needs at least two params: params[1] fills the second argument of getProtectRightList
     * and params[0] the fifth, both through toString, while pageNumber and pageSize come from the
     * base class.
     */
    override fun load(vararg params: Any?) {
        val act: RequestAction<AppListResult<AtMessageDetailModel>> = RequestAction()
        act.api({ atMessageApiService().getProtectRightList(null,params[1].toString(),null,null,params[0].toString(),
           pageNumber,pageSize) })
        viewModelScope.launch {
            // A cache is read only when the action has a load-cache function, and the value it
            // returns must be non-null or the !! throws; its resultData is mapped into
            // ResultData.success with the flag true.
            val cache = act.mLoadCache?.invoke()?.let {
                Transformations.map(MutableLiveData(it.value!!.resultData)) {
                    ResultData.success(it, true)
                }.value
            }

            if (cache != null) {
                when (cache.requestStatus) {
                    RequestStatus.SUCCESS ->
                        onLoadListSuccess(cache.data?.returnData)

                    RequestStatus.ERROR ->
                        onLoadError(
                            cache.error?.errCode,
                            cache.error?.errorMsg)

                    else -> null
                }
                // A non-null cache ends the coroutine here, so no network request is made.
                return@launch
            } else {
                // With no cache, a start-state ResultData is dispatched before the request, and
                // only a SUCCESS or ERROR status triggers a callback.
                val start = ResultData.start<AppListResult<AtMessageDetailModel>>()
                when (start.requestStatus) {
                    RequestStatus.SUCCESS ->
                        onLoadListSuccess(start.data?.returnData)

                    RequestStatus.ERROR ->
                        onLoadError(
                            start.error?.errCode,
                            start.error?.errorMsg)
                    else -> null
                }
            }

            // Any Throwable from the API call is converted by ExceptionHandle and passed to
            // ApiResponse.create, so the failure becomes a response instead of escaping the
            // launch.
            val response: ApiResponse<AppResult<AppListResult<AtMessageDetailModel>>> = try {
                ApiResponse.create<AppResult<AppListResult<AtMessageDetailModel>>>(act.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create<AppResult<AppListResult<AtMessageDetailModel>>>(
                    ExceptionHandle.handleException(e))
            }


            when (response) {
                is ApiEmptyResponse -> {
                    completeLoad(null)
                }
                is ApiSuccessResponse -> {
                    // When no transformer is set, customResult is null, and finishLoad then takes
                    // its fallback branch and reports error code -100.
                    val customResult = act.transformer?.invoke(response.body)
                    if (customResult != null) {
                        //成功数据不为空，先缓存
                        act.mSaveCache?.let {
                            // The save runs on Dispatchers.IO and is awaited before finishLoad, so
                            // the cache is written before the list is notified; null results are
                            // never saved.
                            withContext(Dispatchers.IO) {
                                it.invoke(customResult)
                            }
                        }
                    }
                    finishLoad(customResult)//统一AppResult
                }
                is ApiErrorResponse -> {
                    L.e("出错数据",response.toString())
                    // The response's exception becomes an error ResultData, and completeLoad(null)
                    // then reports completion with no data.
                    val error = ResultData.error<AppListResult<AtMessageDetailModel>>(response.exception) // error(输出)
                    when (error.requestStatus) {
                        RequestStatus.SUCCESS ->
                            onLoadListSuccess(error.data?.returnData)

                        RequestStatus.ERROR ->
                            onLoadError(
                                error.error?.errCode,
                                error.error?.errorMsg)

                        else -> null
                    }
                    completeLoad(null)
                }
            }

        }

    }


    /**
     * Maps result.code to a ResultData: 0 gives success with result.msg, -1 or 488888888 give an
     * error with code -1, and any other code uses resultCode; a null result falls to that last
     * branch and yields code -100 with a null message.
     */
    private fun finishLoad(
        result: AppResult<AppListResult<AtMessageDetailModel>>?) {

        //处理数据返回
        val resultData :ResultData<AppListResult<AtMessageDetailModel>> = when (result?.code) {
            0 ->  ResultData.success(result.resultData, false, result.msg)
            -1, 488888888->{
                ResultData.error(AppException(-1,result?.resultMessage))
            }
            else ->{
                ResultData.error(AppException(result?.resultCode ?: -100,result?.resultMessage))
            }
        }


        when (resultData.requestStatus) {
            RequestStatus.SUCCESS ->
                onLoadListSuccess(resultData.data?.returnData)

            RequestStatus.ERROR ->
                onLoadError(
                    resultData.error?.errCode,
                    resultData.error?.errorMsg)

            else -> null
        }
        // Completion is reported after the success or error callback and carries the original
        // result.
        completeLoad(result)
    }

    // Reports the final "complete" state of a request
    private fun completeLoad(
        result: AppResult<AppListResult<AtMessageDetailModel>>?) {
        // A null result gives complete a null payload, and it is then dispatched the same way as
        // the other stages.
        val complete = ResultData.complete<AppListResult<AtMessageDetailModel>?>(result?.resultData)
        when (complete.requestStatus) {
            RequestStatus.SUCCESS ->
                onLoadListSuccess(complete.data?.returnData)
            RequestStatus.ERROR ->
                onLoadError(
                    complete.error?.errCode,
                    complete.error?.errorMsg
                )
            else -> null
        }
    }
}
