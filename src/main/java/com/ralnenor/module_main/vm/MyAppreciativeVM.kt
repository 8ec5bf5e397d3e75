/*
 * Loads one page of the appreciative list through the shared request helper, using the base list
 * view model's page number and size, and routes the outcome to its list success or failure
 * callbacks.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.MyAppreciativeModel
import com.ralnenor.module_main.net.apiService
import com.ralnenor.lib_network.request.simpleRequestData

class MyAppreciativeVM(application: Application) : BaseListViewModel<MyAppreciativeModel>(application) {

    /**
     * Needs params[0] to be an Int, because the cast below throws on an empty array or any other
     * type.
     */
    override fun load(vararg params: Any?) {
        simpleRequestData<AppListResult<MyAppreciativeModel>>({
            api {
                // The first parameter selects which list overload is requested
                when (params[0] as Int) {
                    // Only the value 1 adds a leading 1 before the paging arguments.
                    1 -> apiService().getMyAppreciativeList(1, pageNumber, pageSize)
                    else -> apiService().getMyAppreciativeList(pageNumber, pageSize)
                }
            }
        }) {
            // Statuses other than success and error are ignored.
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> onLoadListSuccess(it.data?.returnData)
                RequestStatus.ERROR -> onLoadListFail(it.error?.errCode, it.error?.errorMsg)
                else -> {}
            }
        }
    }
}
