/*
 * Loads one page of OA approval items: it builds a query map from the caller's params and the
 * inherited paging fields, sends it through swApiService, and passes the result to the base list
 * view model's success or error handlers.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.OAApproveListModel
import com.ralnenor.module_main.net.swApiService
import com.ralnenor.lib_network.request.simpleRequestData

class OAApproveListVM(application: Application) : BaseListViewModel<OAApproveListModel>(application) {

    override fun load(vararg params: Any?) {
        simpleRequestData<AppListResult<OAApproveListModel>>({
            api {
                val approveMaps = mutableMapOf<String, Any>()
                // The keyword is sent only when a second argument is given, so load("x") omits it
                // and load("x", "abc") sends keyword=abc.
                if (params.size > 1) approveMaps["keyword"] = params[1].toString()
                approveMaps["page"] = pageNumber
                approveMaps["size"] = pageSize
                approveMaps["type"] = params[0].toString()
                swApiService().getOAApproveList(approveMaps)
            }
        }) { data ->
            if (data.requestStatus == RequestStatus.SUCCESS) {
                // A null data or returnData reaches onLoadListSuccess as null; other statuses
                // trigger neither handler.
                onLoadListSuccess(data.data?.returnData)
            } else if (data.requestStatus == RequestStatus.ERROR) {
                onLoadError(data.error?.errCode, data.error?.errorMsg)
            }
        }
    }
}
