/*
 * Fetches one page of at-message detail records from the at-message API service and passes the
 * result to the list view model base. A success feeds the list, an error reports its code and
 * message, and any other status is ignored.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.AtMessageDetailModel
import com.ralnenor.module_main.net.atMessageApiService
import com.ralnenor.lib_network.request.simpleRequestData

class ResultAtMessageManagerVM(application: Application) :
    BaseListViewModel<AtMessageDetailModel>(application) {
    override fun load(vararg params: Any?) {
        simpleRequestData<AppListResult<AtMessageDetailModel>>({
            api {
                // At least two params are needed, or indexing throws, and a null param becomes the
                // string "null" through toString. Paging comes from the base class's pageNumber
                // and pageSize.
                atMessageApiService().searchAtSeriesList(params[0].toString(), pageNumber, pageSize, params[1].toString())
            }
        }) { resultData ->
            when (resultData.requestStatus) {
                RequestStatus.SUCCESS -> {
                    // A missing list is reported as an empty page
                    onLoadListSuccess(resultData.data?.returnData ?: emptyList())
                }
                RequestStatus.ERROR -> {
                    onLoadError(resultData.error?.errCode, resultData.error?.errorMsg)
                }
                else -> {
                }
            }
        }
    }

}
