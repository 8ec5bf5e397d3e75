/*
 * Loads paged push message history into a list view model: load requests the page given by the
 * inherited pageNumber and pageSize, then hands the result to the base class's success or error
 * handler.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.request.RequestStatus
import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.module_main.model.MessageItemModel
import com.ralnenor.module_main.net.myApiService
import com.ralnenor.lib_network.request.simpleRequestData

class PushMessageVM(application: Application) : BaseListViewModel<MessageItemModel>(application) {
    override fun load(vararg params: Any?) {
        // Fetches the current page of the push message history
        simpleRequestData<AppListResult<MessageItemModel>>({
            // The params passed to load are ignored; paging comes only from the base class.
            api { myApiService().getPushHistoryList(pageNumber, pageSize) }
        }) {
            // Statuses other than SUCCESS and ERROR trigger no callback.
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> onLoadListSuccess(it.data?.returnData)
                RequestStatus.ERROR -> onLoadError(it.error?.errCode, it.error?.errorMsg)
                else -> {}
            }
        }
    }
}
