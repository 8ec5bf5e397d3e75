/*
 * Loads attendance clock records for an id and date, either as a list (getList) or as one day's
 * record (getDayList), and passes the data to a callback supplied by the caller. Both methods wrap
 * a swApiService call in a RequestAction and run the same steps in viewModelScope. First comes an
 * optional cached result that can end the run early. Then a start state is dispatched, the request
 * runs, and the response is sorted by its type and result code; a non-null transformed result is
 * handed to the action's save hook on the IO dispatcher. A complete state is dispatched last.
 * Every stage uses the same dispatch: SUCCESS status calls onSuccess, ERROR status shows a
 * centered toast and calls onLoadError, and any other status does nothing.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.utils.toastShortCenter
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
import com.ralnenor.module_main.model.AttendanceDayRecordModel
import com.ralnenor.module_main.model.AttendanceListModel
import com.ralnenor.module_main.net.swApiService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * describe:打卡记录
 */
class AttendanceClockListVM(application: Application) : BaseViewModel(application) {
    /**
     * Requests the attendance list for id and currentDate. onSuccess can be called at several
     * stages of one request (cache, start, code 0, complete), whenever that stage reports SUCCESS,
     * and the value it gets may be null.
     */
    fun getList(
        id: String, currentDate: String,
        onSuccess: ((models: ArrayList<AttendanceListModel>?) -> Unit)
    ) {
        // Only api is set on this action here. The cache hooks and the transformer are read later
        // through safe calls, so each step whose hook is null is skipped rather than failing.
        val action = RequestAction<ArrayList<AttendanceListModel>>()
        // The lambda is only stored at this point; it is invoked later inside the try block of the
        // coroutine, so its failures are caught there.
        action.api { return@api swApiService().getAttendanceList(id, currentDate) }
        // The coroutine is tied to the ViewModel's lifetime. Callbacks run in this scope's
        // context, because only the cache save is moved to Dispatchers.IO.
        viewModelScope.launch {
            // The cached resultData is wrapped as a success with the cached flag set to true. The
            // return@launch below is reached only when the mapped value is non-null, and it skips
            // the start, network and complete stages entirely.
            action.mLoadCache?.invoke()?.let { source ->
                Transformations.map(MutableLiveData(source.value!!.resultData)) {
                    return@map ResultData.success(it, true)
                }.value?.let {
                    // Cached data goes through the same SUCCESS/ERROR dispatch as the network
                    // stages, so an error stored in the cache reaches the toast and onLoadError
                    // just as a live error would.
                    if (it.requestStatus == RequestStatus.SUCCESS) {
                        //拿到数据... 刷新界面
                        onSuccess.invoke(it.data)
                    } else if (it.requestStatus == RequestStatus.ERROR) {
                        //有缓存时使用此方法也显示了...
                        toastShortCenter(it.error?.errorMsg ?: "获取打卡信息失败")
                        //将本地缓存错误信息分发出去...
                        onLoadError(it.error?.errCode, it.error?.errorMsg)
                    }
                    //拿到数据 return@launch
                    return@launch
                }
            }
            //RequestStatus.START==> 开启 打底
            val start: ResultData<ArrayList<AttendanceListModel>> = ResultData.start()
            // The start state is dispatched before the request is made. Only a SUCCESS or ERROR
            // status triggers a callback here; any other status passes silently.
            if (start.requestStatus == RequestStatus.SUCCESS) {
                onSuccess.invoke(start.data)
            } else if (start.requestStatus == RequestStatus.ERROR) {
                // The fixed fallback text is shown when the error, or its message, is null.
                toastShortCenter(start.error?.errorMsg ?: "获取打卡信息失败")
                //将错误信息分发出去...
                onLoadError(start.error?.errCode, start.error?.errorMsg)
            }
            //发起请求
            val response = try {
                // Any throwable from the api call other than cancellation is caught and passed to
                // ApiResponse.create as a handled exception. A failed request therefore takes the
                // error branch instead of ending the coroutine.
                ApiResponse.create(action.api?.invoke())
            } catch (e: CancellationException) {
                // Rethrowing lets cancellation of viewModelScope stop the coroutine, instead of it
                // being turned into an error response and shown as a toast.
                throw e
            } catch (throwable: Throwable) {
                // The throwable goes through ExceptionHandle first, so the response built here
                // carries the handled form rather than the raw throwable.
                ApiResponse.create(ExceptionHandle.handleException(throwable))
            }
            // result stays null unless the response is an ApiSuccessResponse. For an empty or
            // error response, the final complete stage therefore receives null data.
            var result: AppResult<ArrayList<AttendanceListModel>>? = null
            // An ApiEmptyResponse matches no action, so only the start and complete stages are
            // dispatched for it.
            when (response) {
                is ApiEmptyResponse -> {

                }

                is ApiErrorResponse -> {
                    // The whole response is logged before the error is dispatched, so the raw
                    // failure can be seen even when the toast shows only a message.
                    L.e("出错数据", response.toString())
                    ResultData.error<ArrayList<AttendanceListModel>>(response.exception).let {
                        if (it.requestStatus == RequestStatus.SUCCESS) {
                            onSuccess.invoke(it.data)
                        } else if (it.requestStatus == RequestStatus.ERROR) {
                            toastShortCenter(it.error?.errorMsg ?: "获取打卡信息失败")
                            //将错误信息分发出去...
                            onLoadError(it.error?.errCode, it.error?.errorMsg)
                        }
                    }
                }

                is ApiSuccessResponse -> {
                    // The transformer turns the raw body into an AppResult. Without a transformer,
                    // result stays null and later falls into the else branch with code -100.
                    result = action.transformer?.invoke(response.body)
                    // Saving happens before the code is checked, so any non-null result, including
                    // one with an error code, is passed to the save hook on the IO dispatcher.
                    result?.let { ap ->
                        action.mSaveCache?.let { sac ->
                            withContext(Dispatchers.IO) { sac.invoke(ap) }
                        }
                    }
                    // Worked cases: code 0 dispatches the data as a success. Codes -1 and
                    // 488888888 both build AppException(-1, resultMessage). Any other code builds
                    // AppException(resultCode, resultMessage). A null result gives a null code,
                    // which lands in else as AppException(-100, null).
                    when (result?.code) {
                        // Code 0 guarantees result is non-null here, because a null result gives
                        // a null code. The false flag separates this network result from the
                        // cached one, which is built with true.
                        0 -> {
                            //执行成功
                            val success =
                                ResultData.success(result!!.resultData, false, result.msg)
                            if (success.requestStatus == RequestStatus.SUCCESS) {
                                onSuccess.invoke(success.data)
                            } else if (success.requestStatus == RequestStatus.ERROR) {
                                toastShortCenter(success.error?.errorMsg ?: "获取打卡信息失败")
                                //将错误信息分发出去...
                                onLoadError(success.error?.errCode, success.error?.errorMsg)
                            }
                        }

                        -1, 488888888 -> {
                            // Both listed codes are folded into the single error code -1, so the
                            // caller cannot tell them apart. Only the server's message is kept.
                            ResultData.error<ArrayList<AttendanceListModel>>(
                                AppException(-1, result?.resultMessage)
                            ).let {
                                if (it.requestStatus == RequestStatus.SUCCESS) {
                                    onSuccess.invoke(it.data)
                                } else if (it.requestStatus == RequestStatus.ERROR) {
                                    toastShortCenter(it.error?.errorMsg ?: "获取打卡信息失败")
                                    //将错误信息分发出去...
                                    onLoadError(it.error?.errCode, it.error?.errorMsg)
                                }
                            }
                        }

                        else -> {
                            //失败的情况
                            ResultData.error<ArrayList<AttendanceListModel>>(
                                AppException(result?.resultCode ?: -100, result?.resultMessage)
                            ).let {
                                // The dispatch is the same as in the other branches, so a change
                                // to how errors are reported has to be repeated in each copy.
                                if (it.requestStatus == RequestStatus.SUCCESS) {
                                    onSuccess.invoke(it.data)
                                } else if (it.requestStatus == RequestStatus.ERROR) {
                                    toastShortCenter(it.error?.errorMsg ?: "获取打卡信息失败")
                                    //将错误信息分发出去...
                                    onLoadError(it.error?.errCode, it.error?.errorMsg)
                                }
                            }
                        }
                    }
                }
            }
            //成功 Or失败... 请求结束
            ResultData.complete(result?.resultData).let {
                // The complete stage runs after every outcome that reaches here, which excludes
                // the cached early return and a rethrown cancellation. If its status is SUCCESS,
                // onSuccess may run again after the code-0 dispatch, this time with
                // result?.resultData.
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    //拿到数据... 刷新界面
                    onSuccess.invoke(it.data)
                } else if (it.requestStatus == RequestStatus.ERROR) {
                    toastShortCenter(it.error?.errorMsg ?: "获取打卡信息失败")
                    //将错误信息分发出去...
                    onLoadError(it.error?.errCode, it.error?.errorMsg)
                }
            }
        }
    }

    /**
     * Requests one day's attendance record for id and currentDate. It repeats every stage of
     * getList and differs only in the api call and the model type, so a behaviour change usually
     * has to be made in both methods.
     */
    fun getDayList(
        id: String, currentDate: String,
        onSuccess: ((model: AttendanceDayRecordModel?) -> Unit)
    ) {
        // As in getList, only api is set, and every other hook on this action is read through a
        // safe call.
        val action = RequestAction<AttendanceDayRecordModel>()
        action.api { return@api swApiService().getAttendanceDayList(id, currentDate) }
        viewModelScope.launch {
            // The cached success is built with the flag true, and the early return depends on the
            // mapped LiveData having a non-null value.
            action.mLoadCache?.invoke()?.let { source ->
                Transformations.map(MutableLiveData(source.value!!.resultData)) {
                    return@map ResultData.success(it, true)
                }.value?.let {
                    if (it.requestStatus == RequestStatus.SUCCESS) {
                        //拿到数据... 刷新界面
                        onSuccess.invoke(it.data)
                    } else if (it.requestStatus == RequestStatus.ERROR) {
                        //有缓存时使用此方法也显示了...
                        toastShortCenter(it.error?.errorMsg ?: "获取打卡信息失败")
                        //将本地缓存错误信息分发出去...
                        onLoadError(it.error?.errCode, it.error?.errorMsg)
                    }
                    //拿到数据 return@launch
                    return@launch
                }
            }
            //RequestStatus.START==> 开启 打底
            val start: ResultData<AttendanceDayRecordModel> = ResultData.start()
            // The start state uses the same dispatch as every other stage; a status other than
            // SUCCESS or ERROR triggers nothing.
            if (start.requestStatus == RequestStatus.SUCCESS) {
                onSuccess.invoke(start.data)
            } else if (start.requestStatus == RequestStatus.ERROR) {
                toastShortCenter(start.error?.errorMsg ?: "获取打卡信息失败")
                //将错误信息分发出去...
                onLoadError(start.error?.errCode, start.error?.errorMsg)
            }
            //发起请求
            val response = try {
                // Thrown errors other than cancellation are caught and turned into an error
                // response, so they never escape the coroutine.
                ApiResponse.create(action.api?.invoke())
            } catch (e: CancellationException) {
                // Cancellation must propagate; if it did not, a cancelled request would be
                // reported to the user as a load error.
                throw e
            } catch (throwable: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(throwable))
            }
            // result stays null for empty and error responses, so complete receives null data in
            // those cases.
            var result: AppResult<AttendanceDayRecordModel>? = null
            when (response) {
                is ApiEmptyResponse -> {

                }

                is ApiErrorResponse -> {
                    L.e("出错数据", response.toString())
                    ResultData.error<AttendanceDayRecordModel>(response.exception).let {
                        if (it.requestStatus == RequestStatus.SUCCESS) {
                            onSuccess.invoke(it.data)
                        } else if (it.requestStatus == RequestStatus.ERROR) {
                            toastShortCenter(it.error?.errorMsg ?: "获取打卡信息失败")
                            //将错误信息分发出去...
                            onLoadError(it.error?.errCode, it.error?.errorMsg)
                        }
                    }
                }

                is ApiSuccessResponse -> {
                    // A null transformer leaves result null, which sends the code check to the
                    // else branch with error code -100.
                    result = action.transformer?.invoke(response.body)
                    result?.let { ap ->
                        action.mSaveCache?.let { sac ->
                            withContext(Dispatchers.IO) { sac.invoke(ap) }
                        }
                    }
                    // Codes are mapped exactly as in getList: 0 is a success, -1 and 488888888
                    // become -1, and anything else keeps resultCode, or -100 when result is null.
                    when (result?.code) {
                        // result is non-null whenever the code is 0, so the !! below cannot throw.
                        0 -> {
                            //执行成功
                            val success =
                                ResultData.success(result!!.resultData, false, result.msg)
                            if (success.requestStatus == RequestStatus.SUCCESS) {
                                onSuccess.invoke(success.data)
                            } else if (success.requestStatus == RequestStatus.ERROR) {
                                toastShortCenter(success.error?.errorMsg ?: "获取打卡信息失败")
                                //将错误信息分发出去...
                                onLoadError(success.error?.errCode, success.error?.errorMsg)
                            }
                        }

                        -1, 488888888 -> {
                            // The message comes from resultMessage, while the success branch reads
                            // msg, so the two branches take their text from different fields.
                            ResultData.error<AttendanceDayRecordModel>(
                                AppException(-1, result?.resultMessage)
                            ).let {
                                if (it.requestStatus == RequestStatus.SUCCESS) {
                                    onSuccess.invoke(it.data)
                                } else if (it.requestStatus == RequestStatus.ERROR) {
                                    toastShortCenter(it.error?.errorMsg ?: "获取打卡信息失败")
                                    //将错误信息分发出去...
                                    onLoadError(it.error?.errCode, it.error?.errorMsg)
                                }
                            }
                        }

                        else -> {
                            //失败的情况
                            ResultData.error<AttendanceDayRecordModel>(
                                AppException(result?.resultCode ?: -100, result?.resultMessage)
                            ).let {
                                if (it.requestStatus == RequestStatus.SUCCESS) {
                                    onSuccess.invoke(it.data)
                                } else if (it.requestStatus == RequestStatus.ERROR) {
                                    toastShortCenter(it.error?.errorMsg ?: "获取打卡信息失败")
                                    //将错误信息分发出去...
                                    onLoadError(it.error?.errCode, it.error?.errorMsg)
                                }
                            }
                        }
                    }
                }
            }
            //成功 Or失败... 请求结束
            ResultData.complete(result?.resultData).let {
                // This final dispatch can call onSuccess a second time after a code-0 success, or
                // report an error after the error branches have already shown one.
                if (it.requestStatus == RequestStatus.SUCCESS) {
                    //拿到数据... 刷新界面
                    onSuccess.invoke(it.data)
                } else if (it.requestStatus == RequestStatus.ERROR) {
                    toastShortCenter(it.error?.errorMsg ?: "获取打卡信息失败")
                    //将错误信息分发出去...
                    onLoadError(it.error?.errCode, it.error?.errorMsg)
                }
            }
        }
    }
}
