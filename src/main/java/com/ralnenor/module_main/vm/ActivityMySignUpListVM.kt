/*
 * Loads the user's activity sign-up list page by page, and fetches the details of one activity
 * order. Both requests run through simpleRequestData with the activity API service. List results
 * go to the base list view model through handleData or onLoadError, while the order lookup reports
 * back only through the callbacks the caller passes in.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.ActivityMySignUpModel
import com.ralnenor.module_main.model.ActivityMySignUpOrderModel
import com.ralnenor.module_main.net.activityApiService
import com.ralnenor.lib_network.request.simpleRequestData

class ActivityMySignUpListVM(application: Application) :
    BaseListViewModel<ActivityMySignUpModel>(application) {
    /*获取用户的活动报名信息集合*/
    override fun load(vararg params: Any?) {
        simpleRequestData<AppListResult<ActivityMySignUpModel>>({
            api {
                // Page and size are read from the base view model's pageNumber and pageSize when
                // the request is built.
                activityApiService().getActivityMySignUpList(
                    requestParams = mutableMapOf(
                        "page" to pageNumber,
                        "size" to pageSize
                    )
                )
            }
        }) { res ->
            when (res.requestStatus) {
                // Only SUCCESS and ERROR are handled; any other status does nothing.
                RequestStatus.SUCCESS -> handleData(res.data?.returnData)
                RequestStatus.ERROR -> onLoadError(res.error?.errCode, res.error?.errorMsg)
                else -> {}
            }
        }
    }

    /*根据订单编号获取订单详情*/
    fun getActivityOrder(
        orderNo: String,
        payWay: String,
        onSuccess: (ActivityMySignUpOrderModel) -> Unit,
        onFailed: (String?) -> Unit
    ) {
        simpleRequestData<ActivityMySignUpOrderModel>({
            api {
                activityApiService().getActivityOrder(orderNo = orderNo, payWay = payWay)
            }
        }) { res ->
            when (res.requestStatus) {
                // A SUCCESS with null data calls neither callback.
                RequestStatus.SUCCESS -> res.data?.let {
                    onSuccess.invoke(it)
                }
                // A missing error message falls back to a default failure text.
                RequestStatus.ERROR -> onFailed.invoke(res.error?.errorMsg ?: "获取订单详情失败")
                else -> {}
            }
        }
    }


    fun handleData(data: List<ActivityMySignUpModel>?) {
        // A null list becomes an empty ArrayList, so onLoadListSuccess always receives a non-null
        // list.
        if (null == data) {
            onLoadListSuccess(ArrayList())
        } else {
            onLoadListSuccess(data)
        }
    }
}
