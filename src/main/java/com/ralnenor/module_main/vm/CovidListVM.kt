/*
 * Fetches one page of HomeNewsBean items and passes the result to BaseListViewModel's success or
 * error callbacks.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.ext.tryToInt
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.net.apiService
import com.ralnenor.lib_network.request.simpleRequestData

class CovidListVM(application: Application) : BaseListViewModel<HomeNewsBean>(application) {

    override fun load(vararg params: Any?) {
        simpleRequestData<AppListResult<HomeNewsBean>>({
            // load expects at least one argument, because params[0] is read directly; it is turned
            // into a string and passed through tryToInt, and pageNumber and pageSize come from the
            // base class.
            api { apiService().getCombinationCardNewsList(params[0].toString().tryToInt(),pageNumber, pageSize) }
        }) {
            // Statuses other than SUCCESS and ERROR trigger no callback.
            if (it.requestStatus == RequestStatus.SUCCESS) {
                onLoadListSuccess(it.data?.returnData)
            } else if (it.requestStatus == RequestStatus.ERROR) {
                //失败
                onLoadError(it.error?.errCode, it.error?.errorMsg ?: "加载失败")
            }
        }
    }
}
