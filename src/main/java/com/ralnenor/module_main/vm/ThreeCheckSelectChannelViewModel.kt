/*
 * Fetches the category list from the network service and passes the result to the list view
 * model's success or error handlers.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.CategoryModel
import com.ralnenor.module_main.net.apiService
import com.ralnenor.lib_network.request.simpleRequestData

class ThreeCheckSelectChannelViewModel(application: Application) :
    BaseListViewModel<CategoryModel>(application) {

    /**
     * The params are ignored, so every call makes the same category request.
     */
    override fun load(vararg params: Any?) {

        simpleRequestData<List<CategoryModel>>({
            api {
                apiService().getCategoryInfo()
            }
        }) { data ->
            if (data.requestStatus == RequestStatus.SUCCESS) {
                onLoadListSuccess(data.data)
            }
            // Statuses other than SUCCESS and ERROR reach neither handler, and a null error passes
            // a null code and message.
            if (data.requestStatus == RequestStatus.ERROR) {
                onLoadError(data.error?.errCode, data.error?.errorMsg)
            }
        }

    }
}
