/*
 * Loads one page of the current user's leader messages for a list screen and passes the outcome to
 * the list callbacks of BaseListViewModel. load builds a RequestAction and runs it in
 * viewModelScope: first an optional cache read, then the network call, then an optional cache
 * save. Every outcome becomes a ResultData that goes through dispatch. dispatch only acts on
 * success and error.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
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
import com.ralnenor.module_main.model.LeaderMessageModel
import com.ralnenor.module_main.model.MinePublishListResult
import com.ralnenor.module_main.net.apiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

class MineLeaderMessageLikeViewModel(application: Application) : BaseListViewModel<LeaderMessageModel>(application) {


    override fun load(vararg params: Any?) {
        val action = RequestAction<MinePublishListResult<LeaderMessageModel>>().apply {
            // params[0] is sent as "tab", so callers must pass at least one argument; pageNumber
            // and pageSize come from the base list state.
            api = { apiService().getMyLeaderMessageList(mutableMapOf("tab" to params[0], "page" to pageNumber, "size" to pageSize)) }
        }

        viewModelScope.launch {

            // If a cache loader is set and returns non-null, its current value is wrapped as a
            // success flagged true, dispatched, and the launch returns before any network call.
            val loadFromDb = action.mLoadCache?.let {
                it()
            }
            if (loadFromDb != null) {
                val map: LiveData<ResultData<Any?>> = Transformations.map(MutableLiveData((loadFromDb as LiveData<AppResult<MinePublishListResult<LeaderMessageModel>>>).value!!.resultData)) {
                    ResultData.success(it, true)
                }
                if (map.value != null) {
                    dispatch(map.value!!)
                    return@launch
                }
            }

            // dispatch ignores this start status, because only SUCCESS and ERROR reach the list
            // callbacks.
            dispatch(ResultData.start())

            // A thrown error is turned into a response through ExceptionHandle, so it does not
            // escape the coroutine.
            val apiResponse = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }

            var result: AppResult<MinePublishListResult<LeaderMessageModel>>? = null

            when (apiResponse) {

                is ApiEmptyResponse -> {}
                is ApiSuccessResponse -> {

                    // With no transformer, result stays null, and handleResult reports it as error
                    // code -100.
                    result = action.transformer?.invoke(apiResponse.body)

                    //保存
                    result?.let { res ->
                        action.mSaveCache?.let { save ->
                            withContext(Dispatchers.IO) {
                                // The save runs on the IO dispatcher and finishes before the
                                // result is handled.
                                save(res)
                            }
                        }
                    }
                    handleResult(result)
                }


                is ApiErrorResponse -> {
                    L.e("出错数据", apiResponse.toString())
                    dispatch(ResultData.error(apiResponse.exception))
                }
            }

            //loading closed
            dispatch(ResultData.complete(result?.resultData))

        }
    }

    /**
     * For example, code 0 gives a success flagged false; code -1 or 488888888 gives an error with
     * code -1; code 5 with resultCode 5 gives an error with code 5.
     */
    private fun handleResult(result: AppResult<MinePublishListResult<LeaderMessageModel>>?) {
        //0 成功
        val data: ResultData<Any?> = when (result?.code) {
            0 -> ResultData.success(result.resultData, false, result.msg)
            -1, 488888888 -> ResultData.error(AppException(-1, result?.resultMessage))
            else -> ResultData.error(AppException(result?.resultCode ?: -100, result?.resultMessage))
        }
        dispatch(data)
    }

    private fun dispatch(data: ResultData<Any?>) {
        when (data.requestStatus) {

            RequestStatus.SUCCESS -> {
                // The data is cast back to the page result, and only its returnData list goes to
                // the base class.
                onLoadListSuccess((data.data as MinePublishListResult<LeaderMessageModel>?)?.returnData)
            }

            RequestStatus.ERROR -> {
                onLoadError(data.error?.errCode, data.error?.errorMsg)
            }

            else -> {
            }
        }
    }


}
