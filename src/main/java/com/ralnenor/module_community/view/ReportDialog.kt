/*
 * Shows a bottom list of report reasons for a user or a post and, once one is picked, sends the
 * matching report through the community API and shows the outcome as a toast. showReport fills the
 * list from userReason or postReason by type, then passes the clicked position to report. report
 * looks up the same list again, so both functions must get the same type for the position to land
 * on the right reason. report runs on the main dispatcher in its own scope. It checks an optional
 * load-cache hook, then calls the API, turns the response into ResultData values and shows a toast
 * for each SUCCESS or ERROR status.
 */
package com.ralnenor.module_community.view

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_common.dialog.bottomlist.DefaultBottomListDialog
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
import com.ralnenor.module_community.model.ReportModel
import com.ralnenor.module_community.model.postReason
import com.ralnenor.module_community.model.userReason
import com.ralnenor.module_main.dialog.CommonDialogUtils
import com.ralnenor.module_main.net.communityApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 *  Shows the report reason list (type 0: user, otherwise: post) and submits the chosen reason.
 */
fun Context.showReport(userId: String, name: String, type: Int) {
    // Only each reason's content text is shown, in list order, so a row's position indexes
    // straight back into the same reason list.
    val arrayList = ArrayList<String>()
    // Type 0 selects user reasons, and any other value (1, 2, …) selects post reasons; report
    // makes the same split.
    if (type == 0) {
        userReason.forEach {
            arrayList.add(it.content)
        }
    } else {
        postReason.forEach {
            arrayList.add(it.content)
        }
    }
    // The dialog title also follows type, and the click callback passes the row position rather
    // than the text on to report.
    CommonDialogUtils.showCommentDefaultBottomListDialog(this, arrayList, if (type == 0) "举报用户" else "帖子举报", object : DefaultBottomListDialog.DefaultBottomListDialogInterface {
        override fun onClick(text: String, position: Int) {
            report(type, userId, name, position)
        }
    })

}

/**
 * JvmName gives Java callers a distinct name for this plain-function form, which only delegates to
 * the extension above.
 */
@JvmName("showReportOf")
fun showReport(context: Context, userId: String, name: String, type: Int): Unit = context.showReport(userId, name, type)


// 举报
fun report(type: Int, id: String, title: String, position: Int) {
    // Each call creates a fresh Job and a scope on the main dispatcher that is not tied to any
    // screen, so the request and all toasts run on the UI thread.
    val job = Job()
    val context = CoroutineScope(Dispatchers.Main + job)


    // ReportModel carries the target id and title, and contentType gets the uuid of the chosen
    // reason. Position must therefore be in range of the list the dialog showed.
    val dataBean = ReportModel()
    dataBean.itemId = id
    dataBean.itemTitle = title
    // Only api is assigned here; transformer, mLoadCache and mSaveCache keep whatever
    // RequestAction starts with.
    val requestAction = RequestAction<Any>()
    if (type == 0) {
        dataBean.contentType = userReason[position].uuid

        requestAction.api {
            communityApiService().reportUser(dataBean)
        }
    } else {
        dataBean.contentType = postReason[position].uuid
        requestAction.api {
            communityApiService().reportPost(dataBean)
        }
    }

    context.launch {


        // If a load-cache hook exists and returns a value, its resultData is passed through
        // ResultData.success and its status toasted. return@launch then ends the coroutine before
        // any network call.
        requestAction.mLoadCache?.let {
            it()?.let {
                it.value!!.resultData.let {
                    it.let {
                        Transformations.map(MutableLiveData<Any>(it)) {
                            ResultData.success(it, true)
                        }.let {
                            it.value?.let {
                                //在UI中刷新接口数据
                                when (it.requestStatus) {
                                    RequestStatus.SUCCESS -> {
                                        ToastUtils.showLong("举报成功")
                                    }
                                    RequestStatus.ERROR -> {
                                        ToastUtils.showLong(it.error?.errorMsg)
                                    }
                                    else -> {}
                                }
                                //在UI中刷新缓存数据
                                return@launch
                            }
                        }

                    }
                }
            }

        }
        //在UI中通知调用方接口已经开始
        ResultData.start<Any>().let {
            //在UI中刷新接口数据
            when (it.requestStatus) {
                // ResultData.start is evaluated before the request, and a toast appears here only
                // if its status is SUCCESS or ERROR.
                RequestStatus.SUCCESS -> {
                    ToastUtils.showLong("举报成功")
                }
                RequestStatus.ERROR -> {
                    ToastUtils.showLong(it.error?.errorMsg)
                }
                else -> {}
            }
        }
        //异步处理最终结果，通知UI
        val apiResponse = try {
            // A thrown error is converted by ExceptionHandle.handleException and wrapped by
            // ApiResponse.create too, so the exception becomes a response value instead of leaving
            // the coroutine.
            val response = requestAction.api?.invoke()
            ApiResponse.create<AppResult<Any>>(response)

        } catch (e: Throwable) {
            ApiResponse.create<AppResult<Any>>(ExceptionHandle.handleException(e))
        }
        // ret is set only on the success branch and supplies the data passed to complete at the
        // end; it stays null otherwise.
        var ret: AppResult<*>? = null
        when (apiResponse) {
            is ApiSuccessResponse<AppResult<Any>> -> {
                // The body goes through transformer. If transformer is null, result is null, so
                // the code switch below falls to else and builds an AppException with code -100.
                val result = requestAction.transformer?.invoke(apiResponse.body)
                ret = result
                //拿到request中设置的缓存框架，进行数据缓存
                requestAction.mSaveCache?.let { saveCache ->
                    result?.let { data ->
                        withContext(Dispatchers.IO) {
                            //进行本地缓存
                            saveCache(data)
                        }

                    }
                }

                // Code 0 goes to ResultData.success, and -1 and 488888888 both become an
                // AppException with code -1. Any other code keeps result's resultCode, or -100
                // when result is null.
                when (result?.code) {
                    0 -> {
                        // The !! holds here because a null result has a null code, which cannot
                        // match 0.
                        ResultData.success(result!!.resultData, false, result.msg).let {
                            //在UI中刷新接口数据
                            when (it.requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    ToastUtils.showLong("举报成功")
                                }
                                RequestStatus.ERROR -> {
                                    ToastUtils.showLong(it.error?.errorMsg)
                                }
                                else -> {}
                            }

                        }

                    }
                    -1, 488888888 -> {
                        ResultData.error<Any>(AppException(-1, result?.resultMessage)).let {
                            //在UI中刷新接口数据
                            when (it.requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    ToastUtils.showLong("举报成功")
                                }
                                RequestStatus.ERROR -> {
                                    ToastUtils.showLong(it.error?.errorMsg)
                                }
                                else -> {}
                            }
                        }
                    }
                    else
                    -> {
                        ResultData.error<Any>(AppException(result?.resultCode ?: -100, result?.resultMessage)).let {
                            //在UI中刷新接口数据
                            when (it.requestStatus) {
                                RequestStatus.SUCCESS -> {
                                    ToastUtils.showLong("举报成功")
                                }
                                RequestStatus.ERROR -> {
                                    ToastUtils.showLong(it.error?.errorMsg)
                                }
                                else -> {}
                            }
                        }
                    }
                }

            }
            is ApiEmptyResponse -> {
            }
            is ApiErrorResponse -> {
                // The error response is logged before its exception is wrapped into a ResultData
                // for the toast.
                L.e("出错数据", apiResponse.toString())
                ResultData.error<Any>(apiResponse.exception).let {
                    //在UI中刷新接口数据
                    when (it.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            ToastUtils.showLong("举报成功")
                        }
                        RequestStatus.ERROR -> {
                            ToastUtils.showLong(it.error?.errorMsg)
                        }
                        else -> {}
                    }
                }
            }
        }

        // Reached after every network attempt, with ret's data on success or null otherwise, so
        // this toast can follow an earlier one if the status here is SUCCESS or ERROR.
        ResultData.complete(ret?.resultData).let {
            //在UI中刷新接口数据
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> {
                    ToastUtils.showLong("举报成功")
                }
                RequestStatus.ERROR -> {
                    ToastUtils.showLong(it.error?.errorMsg)
                }
                else -> {}
            }
            //通知接口加载完成
        }

    }


}
