/*
 * Fetches a list of ZhengServiceModel entries for an id and reports the result twice: to the base
 * view model's success or error hooks, then to the caller's callback; load is left empty.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.ZhengServiceModel
import com.ralnenor.module_main.net.apiService
import com.ralnenor.lib_network.request.simpleRequestData

class ZHengserviceViewModel(application: Application) : BaseFeedVM(application) {
    fun loadInfo(id: Int, onSuccess: (ArrayList<ZhengServiceModel>?) -> Unit, onError: () -> Unit) {
        requestData()
        simpleRequestData<ArrayList<ZhengServiceModel>>({
            api {
                apiService().getZhengServiceInfo(id)
            }
        }) { (status, data, _, error) ->
            when (status) {
                RequestStatus.SUCCESS -> {
                    onLoadSuccess()
                    // Data is nullable even on success and is passed on unchanged.
                    onSuccess(data)
                }
                // Any status other than SUCCESS or ERROR falls to the empty branch, so neither
                // callback fires.
                RequestStatus.ERROR -> {
                    // With a null error, both code and message reach onLoadError as null.
                    onLoadError(error?.errCode, error?.errorMsg)
                    onError()
                }
                else -> {
                }
            }
        }
    }

    override fun load(vararg params: Any?) {

    }
}
