/*
 * Requests the creation rights from the API service and passes the resulting model to a
 * caller-supplied callback.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.CreationRightModel
import com.ralnenor.module_main.net.apiService
import com.ralnenor.lib_network.request.simpleRequestData

class LegalRightVM(application: Application) : BaseViewModel(application) {

    //获取二创权益
    fun getRewardAuth(onSuccess: (CreationRightModel) -> Unit) {
        // The trailing lambda receives the request result, whose status and data are checked
        // below.
        simpleRequestData<CreationRightModel>({
            api {
                apiService().getCreationRights()
            }
        }) {
            // Only successful results carrying data reach the caller
            if (it.requestStatus == RequestStatus.SUCCESS) {
                // On failure or null data no callback runs at all, so the caller cannot tell these
                // cases apart from a pending request.
                it.data?.let(onSuccess)
            }
        }
    }
}
