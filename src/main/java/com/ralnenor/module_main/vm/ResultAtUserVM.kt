/*
 * Fetches one page of FamousPeopleModel entries through getDdAccountList, using the inherited page
 * position, and routes the result to the base list view model's success or error handlers.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.FamousPeopleModel
import com.ralnenor.module_main.net.atMessageApiService
import com.ralnenor.lib_network.request.simpleRequestData

class ResultAtUserVM(application: Application) : BaseListViewModel<FamousPeopleModel>(application) {

    override fun load(vararg params: Any?) {
        simpleRequestData<AppListResult<FamousPeopleModel>>({
            // Callers must pass two params, because a missing one throws; a null param is sent as
            // the text "null".
            api { atMessageApiService().getDdAccountList(params[0].toString(), pageNumber, pageSize, key = params[1].toString()) }
        }) {
            when (it.requestStatus) {
                // A missing body or returnData is loaded as an empty page.
                RequestStatus.SUCCESS -> onLoadListSuccess(it.data?.returnData ?: emptyList())
                // Any status other than SUCCESS or ERROR is ignored.
                RequestStatus.ERROR -> onLoadError(it.error?.errCode, it.error?.errorMsg)
                else -> {}
            }
        }
    }
}
