/*
 * Fetches one page of reply messages through the at-message API and passes it to the base list
 * view model, using the base class's pageNumber and pageSize.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.AtMessageReplyModel
import com.ralnenor.module_main.net.atMessageApiService
import com.ralnenor.lib_network.request.simpleRequestData

class AtMessageReplyListVM(application: Application) : BaseListViewModel<AtMessageReplyModel>(application){
    // params[0] is the id the reply list is requested for
    override fun load(vararg params: Any?) {
        simpleRequestData<AppListResult<AtMessageReplyModel>>({
            api {
                // Callers must pass at least one argument; a null first argument is sent as the
                // text "null".
                atMessageApiService().getUserReplyList(params[0].toString(),pageNumber,pageSize)
            }
        }) {
            // Any status other than SUCCESS or ERROR is ignored.
            when (it.requestStatus) {
                // A missing body or list becomes an empty list, so the page still counts as a
                // success.
                RequestStatus.SUCCESS -> onLoadListSuccess(it.data?.returnData ?: emptyList())
                RequestStatus.ERROR -> onLoadError(it.error?.errCode, it.error?.errorMsg)
                else -> {}
            }
        }
    }

}
