/*
 * Fetches one page of at-messages for the current series with the fixed filter "my" and passes the
 * outcome to BaseListViewModel's success or error handlers.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.AtMessageDetailModel
import com.ralnenor.module_main.net.atMessageApiService
import com.ralnenor.module_main.utils.GlobalData
import com.ralnenor.lib_network.request.simpleRequestData

class MyAtMessageListVM(application: Application) :
    BaseListViewModel<AtMessageDetailModel>(application) {

    override fun load(vararg params: Any?) {
        simpleRequestData<AppListResult<AtMessageDetailModel>>({
            // A null series id does not block the call; an empty one is sent.
            api { atMessageApiService().getAtMessageList(
                seriesId = GlobalData.atSeriesId ?: "",
                page = pageNumber, size = pageSize,
                param = "my"
            ) }
        }) {
            // Statuses other than SUCCESS and ERROR are ignored.
            when (it.requestStatus) {
                // Missing data or returnData becomes an empty page.
                RequestStatus.SUCCESS -> onLoadListSuccess(it.data?.returnData ?: emptyList())
                RequestStatus.ERROR -> onLoadError(it.error?.errCode, it.error?.errorMsg)
                else -> {}
            }
        }
    }
}
