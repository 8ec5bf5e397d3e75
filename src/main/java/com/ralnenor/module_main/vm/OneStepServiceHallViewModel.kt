/*
 * Fetches service-hall lists from apiService: the top-level hall, a sub-list for a given typeId,
 * and a DD list. All three methods follow the same order: requestData() first, then
 * simpleRequestData runs the call and reports back through a status. On SUCCESS, onLoadSuccess
 * runs and then the caller gets the list, which may be null. On ERROR, onLoadError gets the error
 * code and message, then the caller's failure callback runs.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.OneStepServiceHallModel
import com.ralnenor.module_main.net.apiService
import com.ralnenor.lib_network.request.simpleRequestData

class OneStepServiceHallViewModel(application: Application) : BaseFeedVM(application){

    /**
     * 获取一站式服务大厅信息
     * */
    fun loadInfo(onFinished: (ArrayList<OneStepServiceHallModel>?) -> Unit, onShowToast: () -> Unit) {
        requestData()
        simpleRequestData<ArrayList<OneStepServiceHallModel>>({
            api { apiService().getOneStepServiceHallInfo() }
        }) {
            // Only SUCCESS and ERROR are handled here, so any other status reaches neither
            // callback.
            if (it.requestStatus == RequestStatus.SUCCESS) {
                onLoadSuccess()
                onFinished.invoke(it.data)
            } else if (it.requestStatus == RequestStatus.ERROR) {
                // Both values become null when it.error is null.
                onLoadError(it.error?.errCode, it.error?.errorMsg)
                onShowToast.invoke()
            }
        }
    }

    /**
     * 获取二级服务栏目内容
     * */
    fun loadSubServiceList(typeId: Int, success: (ArrayList<OneStepServiceHallModel>?) -> Unit, isFinishing: () -> Unit) {
        requestData()
        simpleRequestData<ArrayList<OneStepServiceHallModel>>({
            // typeId is passed unchanged to select which second-level list is returned.
            api { apiService().getOneStepServiceSubListInfo(typeId) }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                onLoadSuccess()
                success.invoke(it.data)
            } else if (it.requestStatus == RequestStatus.ERROR) {
                onLoadError(it.error?.errCode, it.error?.errorMsg)
                isFinishing.invoke()
            }
        }
    }

    /**
     * 获取DD服务列表信息
     * */
    fun loadDDServiceList(onSuccess: (ArrayList<OneStepServiceHallModel>?) -> Unit, onError: () -> Unit) {
        requestData()
        simpleRequestData<ArrayList<OneStepServiceHallModel>>({
            api { apiService().getDDOneStepServiceHallInfo() }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                onLoadSuccess()
                onSuccess.invoke(it.data)
            } else if (it.requestStatus == RequestStatus.ERROR) {
                onLoadError(it.error?.errCode, it.error?.errorMsg)
                // onError takes no arguments, so the error details reach only onLoadError.
                onError.invoke()
            }
        }
    }

    override fun load(vararg params: Any?) {

    }
}
