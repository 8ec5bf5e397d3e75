/*
 * Fetches leader data through the API service and passes the returned list to a success callback,
 * or passes the error to the base view model and a failure callback.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.LeaderDataModel
import com.ralnenor.module_main.net.apiService
import com.ralnenor.lib_network.request.simpleRequestData

class LeaderDataVM(application: Application) : BaseViewModel(application) {

    fun load(
        search_type: String,
        find_type: String,
        type: String,
        time: String,
        onSuccess: (List<LeaderDataModel>) -> Unit,
        onFail: (errMsg: String) -> Unit
    ) {
        simpleRequestData<AppListResult<LeaderDataModel>>({
            api {
                apiService().getLeaderData(search_type, find_type, type, time)
            }
        }) { data ->
            if (data.requestStatus == RequestStatus.SUCCESS) {
                // A null body or null returnData skips onSuccess, so the caller gets no callback.
                data.data?.let {
                    it.returnData?.apply(onSuccess)
                }
            } else if (data.requestStatus == RequestStatus.ERROR) {
                val err = data.error
                onLoadError(err?.errCode, err?.errorMsg)
                // The fallback message covers a null error or null errorMsg.
                onFail.invoke(err?.errorMsg ?: "加载失败")
            }
        }
    }

}
