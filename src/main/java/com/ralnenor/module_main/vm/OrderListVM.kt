/*
 * Fetches one page of orders through the network helper and hands the outcome to the list base
 * class. On success it passes the returned list, and on error it passes the error code and
 * message; pageNumber and pageSize come from the base class.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.OrderListModel
import com.ralnenor.module_main.net.apiService
import com.ralnenor.lib_network.request.simpleRequestData

class OrderListVM(application: Application) : BaseListViewModel<OrderListModel>(application) {

    override fun load(vararg params: Any?) {
        simpleRequestData<AppListResult<OrderListModel>>({
            api { apiService().getOrderList(pageNumber, pageSize) }
        }) {
            // Any status other than success or error falls through and does nothing.
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> onLoadListSuccess(it.data?.returnData)
                RequestStatus.ERROR -> onLoadListFail(it.error?.errCode, it.error?.errorMsg)
                else -> {}
            }
        }
    }

}
