/*
 * Requests one page of activity-square entries from the activity API with scope "my", then passes
 * the returned list to the list view model's success callback, or the error code and message to
 * its error callback.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.ActivitySquareModel
import com.ralnenor.module_main.net.activityApiService
import com.ralnenor.lib_network.request.simpleRequestData

class ActivitySquareJoinVM(application: Application)
    : BaseListViewModel<ActivitySquareModel>(application) {
    override fun load(vararg params: Any?) {
        simpleRequestData<AppListResult<ActivitySquareModel>>({
            api {
                // Page and size come from the inherited pageNumber and pageSize, so which page is
                // fetched depends on the base list view model's paging state.
                val map = mutableMapOf(
                    "page" to pageNumber,
                    "size" to pageSize,
                    "scope" to "my"
                )
                activityApiService().getActivityList(map)
            }
        }) {
            // Statuses other than SUCCESS and ERROR do nothing here.
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> handleData(it.data?.returnData)
                RequestStatus.ERROR -> onLoadError(it.error?.errCode, it.error?.errorMsg)
                else -> {}
            }
        }
    }

    fun handleData(data: List<ActivitySquareModel>?) {
        // A null list is reported as an empty successful load, not as an error.
        data ?: run {
            onLoadListSuccess(arrayListOf())
            return
        }
        onLoadListSuccess(data)
    }

}
