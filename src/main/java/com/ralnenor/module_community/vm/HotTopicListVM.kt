/*
 * Fetches the hot topic list and reports each outcome twice: once to the caller's success or fail
 * callback, and once to the inherited load-state methods. The callback always fires before the
 * matching load-state call.
 */
package com.ralnenor.module_community.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.module_main.model.HotTopicModel
import com.ralnenor.module_main.net.myApiService
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.lib_network.request.RequestStatus

class HotTopicListVM(application: Application) : BaseViewModel(application) {


    fun getHotTopic(success: (List<HotTopicModel>) -> Unit, fail: (code: Int?, msg: String) -> Unit) {

        requestData()

        simpleRequestData<ArrayList<HotTopicModel>>({ api { myApiService().getHotTopic(2) } }) {
            // Only SUCCESS and ERROR are handled, so any other status reaches neither callback nor
            // load state.
            if (it.requestStatus == RequestStatus.SUCCESS) {
                // Null data becomes an empty list, so success never receives null.
                success.invoke(it.data ?: arrayListOf())
                onLoadSuccess()
            } else if (it.requestStatus == RequestStatus.ERROR) {
                // callers always get a message; the load state keeps the raw one
                fail.invoke(it.error?.errCode, it.error?.errorMsg ?: "搜索失败")
                onLoadError(it.error?.errCode, it.error?.errorMsg)
            }
        }

    }
}
