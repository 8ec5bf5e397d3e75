/*
 * Loads service-hall lists for a view model built on BaseFeedVM. Each load method calls
 * requestData first, then runs one request through simpleRequestData. It reports a SUCCESS or
 * ERROR result twice: once to the base class's onLoadSuccess or onLoadError hook, then to the
 * caller's callback. Any other request status fires neither callback.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.OneStepServiceHallModel
import com.ralnenor.module_main.net.apiService
import com.ralnenor.lib_network.request.simpleRequestData

class ServiceHallViewModel(application: Application) : BaseFeedVM(application) {

    fun loadInfo(onSuccess: (ArrayList<OneStepServiceHallModel>?) -> Unit, onError: (Int?, String?) -> Unit) {
        requestData()
        simpleRequestData<ArrayList<OneStepServiceHallModel>>({
            api { apiService().getOneStepServiceHallInfo() }
        }) {
            // The data is passed on unchanged, so onSuccess must handle a null list.
            if (it.requestStatus == RequestStatus.SUCCESS) {
                onLoadSuccess()
                onSuccess.invoke(it.data)
            } else if (it.requestStatus == RequestStatus.ERROR) {
                onLoadError(it.error?.errCode, it.error?.errorMsg)
                onError.invoke(it.error?.errCode, it.error?.errorMsg)
            }
        }
    }

    /**
     * Unlike loadInfo, onError takes no arguments: the error code and message reach only
     * onLoadError.
     */
    fun loadSubServiceList(id: Int, onSuccess: (ArrayList<OneStepServiceHallModel>?) -> Unit, onError: () -> Unit) {
        requestData()
        simpleRequestData<ArrayList<OneStepServiceHallModel>>({
            api { apiService().getOneStepServiceSubListInfo(id) }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                onLoadSuccess()
                onSuccess.invoke(it.data)
            } else if (it.requestStatus == RequestStatus.ERROR) {
                onLoadError(it.error?.errCode, it.error?.errorMsg)
                onError.invoke()
            }
        }
    }

    override fun load(vararg params: Any?) {
    }
}
