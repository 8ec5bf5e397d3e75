/*
 * Runs three attendance requests (home data, clock-in range, clock-in submit), each on a fresh
 * RequestAction whose api block calls one swApiService endpoint. Each request runs inside
 * viewModelScope and goes through the same five steps: an optional cache short-circuit, a start
 * notification, a guarded call wrapped by ApiResponse.create, handling of an empty, success or
 * error response, and a completion notification. Every step turns its ResultData's requestStatus
 * into calls on the caller's onSuccess callback and on BaseViewModel's onLoadSuccess or
 * onLoadError, so onSuccess may fire at more than one step of a single request. The clock-in
 * request also shows a centered toast on every error branch.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.utils.toastShortCenter
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.ApiEmptyResponse
import com.ralnenor.lib_network.request.ApiErrorResponse
import com.ralnenor.lib_network.request.ApiResponse
import com.ralnenor.lib_network.request.ApiSuccessResponse
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.ExceptionHandle
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.module_main.model.AttendanceClickSuccessModel
import com.ralnenor.module_main.model.AttendanceClockInModel
import com.ralnenor.module_main.model.AttendanceHomeModel
import com.ralnenor.module_main.model.ClockRangeModel
import com.ralnenor.module_main.net.swApiService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * Keeps no fields of its own, and every method builds its own RequestAction, so separate calls
 * share no request state here.
 */
class AttendanceClockInVM(application: Application) : BaseViewModel(application){



    /**
     * lon and lat may be null and are passed to getAttendanceHomeData unchanged; onSuccess
     * receives the parsed resultData, not the response wrapper.
     */
    fun getCurrentInfo(lon: Double?, lat: Double?, onSuccess: (AttendanceHomeModel?) -> Unit) {
        // 第一步：封装网路请求代码
        val action: RequestAction<AttendanceHomeModel> = RequestAction();
        // Step 3 runs this request through action.api?.invoke(), so building the action here
        // starts no network work; the call happens only after the cache and start steps.
        action.api {
            swApiService().getAttendanceHomeData(lon,lat)
        }

        // Because the work runs in viewModelScope, clearing the ViewModel cancels it, and no
        // callback fires after that point.
        viewModelScope.launch {
            //缓存数据，如果有缓存页面会先显示缓存数据
            action.mLoadCache?.invoke()?.let {
                //将缓存数据标记为缓存，区分缓存数据与正常数据
                val loadCacheData =
                    Transformations.map(MutableLiveData(it.value!!.resultData)) {
                        // The second argument true marks this ResultData as coming from cache,
                        // which sets it apart from the false used for live results in step 4.
                        val cacheData = ResultData.success(it, true)
                        cacheData
                    }
                // Only a non-null mapped value gets dispatched; in that case return@launch skips
                // steps 2 to 5, so no network request is made.
                loadCacheData.value?.let {
                    //如果缓存数据成功，直接通知页面成功，并显示数据
                    when (it.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            onSuccess.invoke(it.data)
                            onLoadSuccess()
                        }
                        RequestStatus.ERROR -> {
                            onLoadError(
                                it.error?.errCode,
                                it.error?.errorMsg
                            )
                        }
                        else -> {}
                    }
                    //缓存数据加载完成直接返回，不在执行下面网络请求代码
                    return@launch
                }
            }


            // 第二步：网络请求开始时执行
            val start = ResultData.start<AttendanceHomeModel>()
            // Whatever status ResultData.start reports goes through the same SUCCESS, ERROR or
            // ignore rule as every other step.
            when (start.requestStatus) {
                RequestStatus.SUCCESS -> {
                    onSuccess.invoke(start.data)
                    onLoadSuccess()
                }
                RequestStatus.ERROR -> {
                    onLoadError(start.error?.errCode, start.error?.errorMsg)
                }
                else -> {}
            }

            // 第三步：执行网络请求，并解析数据返回结果
            val response = try {
                // Calling the API inside try means any Throwable it throws, other than
                // cancellation, becomes an error response, so the coroutine never fails because of
                // the request itself.
                ApiResponse.create(action.api?.invoke())
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that cancelling the scope still stops the coroutine;
                // the Throwable catch below would otherwise turn it into an error response.
                throw e
            } catch (e: Throwable) {
                // ExceptionHandle converts the throwable, and ApiResponse.create wraps the result,
                // so step 4 handles thrown failures on the same path as HTTP failures.
                ApiResponse.create(ExceptionHandle.handleException(e))
            }

            // 第四步：根据网络请求返回结果，处理相关的页面逻辑
            val data = when (response) {
                is ApiEmptyResponse -> {
                    // An empty body triggers no callback at this step, and step 5 then receives
                    // null as its data.
                    null
                }
                is ApiSuccessResponse -> {
                    //获取请求结果
                    val data = action.transformer?.invoke(response.body)
                    //保存请求结果缓存
                    data?.let { action.mSaveCache?.let { it1 -> withContext(Dispatchers.IO) { it1.invoke(data) } } }
                    //解析成功，发送数据填充页面
                    var rSuccessLiveData : ResultData<AttendanceHomeModel>? = null
                    // The body is checked before code is read: transformer output is saved through
                    // mSaveCache on Dispatchers.IO, and withContext suspends until that save
                    // finishes. Code 0 is the only success value; every other value, including a
                    // null data, becomes an error.
                    when (data?.code) {
                        // Here data is non-null, because a null data gives a null code and falls
                        // to the else branch; msg is carried into the success result.
                        0 -> data?.let {
                            rSuccessLiveData = ResultData.success(it.resultData, false,it.msg)
                            rSuccessLiveData
                        }
                        else -> {
                            // Worked cases: code -1 or 488888888 gives AppException(-1,
                            // resultMessage); code 5 with resultCode 1002 gives AppException(1002,
                            // resultMessage); a null data gives AppException(-100, null).
                            rSuccessLiveData = if (data?.code == -1 || data?.code == 488888888) ResultData.error(AppException(-1,data?.resultMessage)) else ResultData.error(AppException(data?.resultCode ?: -100,data?.resultMessage))
                            rSuccessLiveData
                        }
                    }
                    // The ResultData built above is dispatched here, so a non-zero code reaches
                    // onLoadError even though the HTTP call succeeded.
                    when (rSuccessLiveData?.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            onSuccess.invoke(rSuccessLiveData?.data)
                            onLoadSuccess()
                        }
                        RequestStatus.ERROR -> {
                            onLoadError(
                                rSuccessLiveData?.error?.errCode,
                                rSuccessLiveData?.error?.errorMsg
                            )
                        }
                        else -> {}
                    }
                    // The parsed data is returned on both the success and the error-code branch,
                    // so step 5 can read its resultData either way.
                    data
                }
                is ApiErrorResponse -> {
                    // The whole response is logged through its toString before the error is
                    // reported to the page.
                    L.e("出错数据", response.toString())
                    //http请求失败，解析失败，发送异常消息
                    val error = ResultData.error<AttendanceHomeModel>(response.exception)
                    when (error.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            onSuccess.invoke(error.data)
                            onLoadSuccess()
                        }
                        RequestStatus.ERROR -> {
                            onLoadError(error.error?.errCode, error.error?.errorMsg)
                        }
                        else -> {}
                    }
                    // Returning null means step 5 builds its completion result without data.
                    null
                }
            }

            // 第五步：网络请求完成时，执行相关逻辑
            val complete = ResultData.complete(data?.resultData)
            // Step 5 always runs unless the cache step returned early, and the value it gets is
            // whatever step 4 returned: resultData on a parsed body, null otherwise.
            when (complete.requestStatus) {
                RequestStatus.SUCCESS -> {
                    onSuccess.invoke(complete.data)
                    onLoadSuccess()
                }
                RequestStatus.ERROR -> {
                    onLoadError(complete.error?.errCode, complete.error?.errorMsg)
                }
                else -> {}
            }
        }
    }


    /**
     * 获取考勤打卡范围
     */
    fun getAttendanceRange(id: String, lon: Double,lat: Double, onSuccess: (ClockRangeModel?) -> Unit) {
        // 第一步：封装网路请求代码
        val action: RequestAction<ClockRangeModel> = RequestAction();
        // Follows the same five steps as getCurrentInfo; only the endpoint, the non-null id, lon
        // and lat arguments, and the ClockRangeModel result type differ.
        action.api {
            swApiService().getAttendanceRange(id,lon,lat)
        }

        // As in getCurrentInfo, onSuccess and onLoadSuccess are both called on every SUCCESS
        // dispatch in this coroutine.
        viewModelScope.launch {
            //缓存数据，如果有缓存页面会先显示缓存数据
            action.mLoadCache?.invoke()?.let {
                //将缓存数据标记为缓存，区分缓存数据与正常数据
                val loadCacheData =
                    Transformations.map(MutableLiveData(it.value!!.resultData)) {
                        // The cached value is marked true here, like the home-data cache, so the
                        // page can tell it apart from live range data.
                        val cacheData = ResultData.success(it, true)
                        cacheData
                    }
                loadCacheData.value?.let {
                    //如果缓存数据成功，直接通知页面成功，并显示数据
                    when (it.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            onSuccess.invoke(it.data)
                            onLoadSuccess()
                        }
                        RequestStatus.ERROR -> {
                            onLoadError(
                                it.error?.errCode,
                                it.error?.errorMsg
                            )
                        }
                        else -> {}
                    }
                    //缓存数据加载完成直接返回，不在执行下面网络请求代码
                    return@launch
                }
            }


            // 第二步：网络请求开始时执行
            val start = ResultData.start<ClockRangeModel>()
            // The start status is dispatched before the request runs, so any callback it triggers
            // comes first.
            when (start.requestStatus) {
                RequestStatus.SUCCESS -> {
                    onSuccess.invoke(start.data)
                    onLoadSuccess()
                }
                RequestStatus.ERROR -> {
                    onLoadError(start.error?.errCode, start.error?.errorMsg)
                }
                else -> {}
            }

            // 第三步：执行网络请求，并解析数据返回结果
            val response = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: CancellationException) {
                // Rethrowing keeps cancellation working even though the request is wrapped in a
                // catch for all Throwables.
                throw e
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }

            // 第四步：根据网络请求返回结果，处理相关的页面逻辑
            val data = when (response) {
                is ApiEmptyResponse -> {
                    null
                }
                is ApiSuccessResponse -> {
                    //获取请求结果
                    val data = action.transformer?.invoke(response.body)
                    //保存请求结果缓存
                    data?.let { action.mSaveCache?.let { it1 -> withContext(Dispatchers.IO) { it1.invoke(data) } } }
                    //解析成功，发送数据填充页面
                    var rSuccessLiveData : ResultData<ClockRangeModel>? = null
                    // By the time this branch runs, the optional cache save has already finished,
                    // because withContext suspends; a null data skips the save entirely.
                    when (data?.code) {
                        0 -> data?.let {
                            rSuccessLiveData = ResultData.success(it.resultData, false,it.msg)
                            rSuccessLiveData
                        }
                        else -> {
                            // Worked case: code 3 with a null resultCode gives AppException(-100,
                            // resultMessage), because the elvis default is used only when
                            // resultCode is null.
                            rSuccessLiveData = if (data?.code == -1 || data?.code == 488888888) ResultData.error(AppException(-1,data?.resultMessage)) else ResultData.error(AppException(data?.resultCode ?: -100,data?.resultMessage))
                            rSuccessLiveData
                        }
                    }
                    when (rSuccessLiveData?.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            onSuccess.invoke(rSuccessLiveData?.data)
                            onLoadSuccess()
                        }
                        RequestStatus.ERROR -> {
                            onLoadError(
                                rSuccessLiveData?.error?.errCode,
                                rSuccessLiveData?.error?.errorMsg
                            )
                        }
                        else -> {}
                    }
                    // The range data goes back to step 5 even when its code was non-zero.
                    data
                }
                is ApiErrorResponse -> {
                    // Logs the error response for a failed HTTP call or failed parsing, before
                    // onLoadError is called.
                    L.e("出错数据", response.toString())
                    //http请求失败，解析失败，发送异常消息
                    val error = ResultData.error<ClockRangeModel>(response.exception)
                    when (error.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            onSuccess.invoke(error.data)
                            onLoadSuccess()
                        }
                        RequestStatus.ERROR -> {
                            onLoadError(error.error?.errCode, error.error?.errorMsg)
                        }
                        else -> {}
                    }
                    null
                }
            }

            // 第五步：网络请求完成时，执行相关逻辑
            val complete = ResultData.complete(data?.resultData)
            // The completion result is handled by the same rule as the other steps, so a SUCCESS
            // status here calls onSuccess a second time with the same resultData.
            when (complete.requestStatus) {
                RequestStatus.SUCCESS -> {
                    onSuccess.invoke(complete.data)
                    onLoadSuccess()
                }
                RequestStatus.ERROR -> {
                    onLoadError(complete.error?.errCode, complete.error?.errorMsg)
                }
                else -> {}
            }
        }
    }



    /**
     * 考勤打卡
     */
    fun attendanceClockIn(model: AttendanceClockInModel, onSuccess: (AttendanceClickSuccessModel?) -> Unit) {
        // 第一步：封装网路请求代码
        val action: RequestAction<AttendanceClickSuccessModel> = RequestAction();
        // Sends the whole AttendanceClockInModel to getAttendanceClockIn; unlike the two methods
        // above, no branch in this method calls onLoadSuccess.
        action.api {
            swApiService().getAttendanceClockIn(model)
        }

        // Each ERROR branch in this coroutine shows a toast before calling onLoadError, so the
        // user sees every clock-in failure even when the page does not react to it.
        viewModelScope.launch {
            //缓存数据，如果有缓存页面会先显示缓存数据
            action.mLoadCache?.invoke()?.let {
                //将缓存数据标记为缓存，区分缓存数据与正常数据
                val loadCacheData =
                    Transformations.map(MutableLiveData(it.value!!.resultData)) {
                        val cacheData = ResultData.success(it, true)
                        cacheData
                    }
                loadCacheData.value?.let {
                    //如果缓存数据成功，直接通知页面成功，并显示数据
                    when (it.requestStatus) {
                        // On success only the caller's callback is invoked; the page's load state
                        // is left to onSuccess.
                        RequestStatus.SUCCESS -> {
                            onSuccess.invoke(it.data)
                        }
                        RequestStatus.ERROR -> {
                            // A null errorMsg falls back to a fixed message for the toast, but
                            // onLoadError still receives the original, possibly null, value.
                            val errorMsg = it.error?.errorMsg ?: "打卡失败"
                            toastShortCenter(errorMsg)
                            onLoadError(
                                it.error?.errCode,
                                it.error?.errorMsg
                            )
                        }
                        else -> {}
                    }
                    //缓存数据加载完成直接返回，不在执行下面网络请求代码
                    return@launch
                }
            }


            // 第二步：网络请求开始时执行
            val start = ResultData.start<AttendanceClickSuccessModel>()
            // The start step follows the clock-in pattern: success goes only to onSuccess, and an
            // error both toasts and calls onLoadError.
            when (start.requestStatus) {
                RequestStatus.SUCCESS -> {
                    onSuccess.invoke(start.data)
                }
                RequestStatus.ERROR -> {
                    val errorMsg = start.error?.errorMsg ?: "打卡失败"
                    toastShortCenter(errorMsg)
                    onLoadError(start.error?.errCode, start.error?.errorMsg)
                }
                else -> {}
            }

            // 第三步：执行网络请求，并解析数据返回结果
            val response = try {
                // A thrown failure from the clock-in call becomes an ApiErrorResponse through the
                // catch below, so it ends in the toast branch of step 4.
                ApiResponse.create(action.api?.invoke())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }

            // 第四步：根据网络请求返回结果，处理相关的页面逻辑
            val data = when (response) {
                is ApiEmptyResponse -> {
                    // An empty clock-in response produces no toast and no callback here.
                    null
                }
                is ApiSuccessResponse -> {
                    //获取请求结果
                    val data = action.transformer?.invoke(response.body)
                    //保存请求结果缓存
                    data?.let { action.mSaveCache?.let { it1 -> withContext(Dispatchers.IO) { it1.invoke(data) } } }
                    //解析成功，发送数据填充页面
                    var rSuccessLiveData : ResultData<AttendanceClickSuccessModel>? = null
                    when (data?.code) {
                        0 -> data?.let {
                            rSuccessLiveData = ResultData.success(it.resultData, false,it.msg)
                            rSuccessLiveData
                        }
                        else -> {
                            // The same code-to-error mapping as the other methods, so a rejected
                            // clock-in with code -1 or 488888888 is reported with errCode -1.
                            rSuccessLiveData = if (data?.code == -1 || data?.code == 488888888) ResultData.error(AppException(-1,data?.resultMessage)) else ResultData.error(AppException(data?.resultCode ?: -100,data?.resultMessage))
                            rSuccessLiveData
                        }
                    }
                    // A non-zero code reaches the ERROR branch below, so server-side rejections
                    // are toasted like network failures.
                    when (rSuccessLiveData?.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            onSuccess.invoke(rSuccessLiveData?.data)
                        }
                        RequestStatus.ERROR -> {
                            // The toast falls back to the fixed message when resultMessage was
                            // null, as in the -100 case.
                            val errorMsg = rSuccessLiveData?.error?.errorMsg ?: "打卡失败"
                            toastShortCenter(errorMsg)
                            onLoadError(
                                rSuccessLiveData?.error?.errCode,
                                rSuccessLiveData?.error?.errorMsg
                            )
                        }
                        else -> {}
                    }
                    data
                }
                is ApiErrorResponse -> {
                    // HTTP or parsing failures are logged here, and the error branch below then
                    // toasts them.
                    L.e("出错数据", response.toString())
                    //http请求失败，解析失败，发送异常消息
                    val error = ResultData.error<AttendanceClickSuccessModel>(response.exception)
                    when (error.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            onSuccess.invoke(error.data)
                        }
                        RequestStatus.ERROR -> {
                            // Same fallback rule as the other branches: the fixed text is used
                            // only for the toast, never passed to onLoadError.
                            val errorMsg = error.error?.errorMsg ?: "打卡失败"
                            toastShortCenter(errorMsg)
                            onLoadError(error.error?.errCode, error.error?.errorMsg)
                        }
                        else -> {}
                    }
                    // Returning null hands step 5 no data for a failed clock-in.
                    null
                }
            }

            // 第五步：网络请求完成时，执行相关逻辑
            val complete = ResultData.complete(data?.resultData)
            // Completion is dispatched last; a SUCCESS status calls onSuccess again with the
            // resultData from step 4.
            when (complete.requestStatus) {
                RequestStatus.SUCCESS -> {
                    onSuccess.invoke(complete.data)
                }
                RequestStatus.ERROR -> {
                    // An error reported at completion is toasted as well, so one failed request
                    // can show more than one toast if several steps report ERROR.
                    val errorMsg = complete.error?.errorMsg ?: "打卡失败"
                    toastShortCenter(errorMsg)
                    onLoadError(complete.error?.errCode, complete.error?.errorMsg)
                }
                else -> {}
            }
        }
    }

}
