package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.module_main.model.ProfessionModel
import com.ralnenor.module_main.net.userApiService
import com.ralnenor.lib_network.request.simpleRequestData

class PersonalIdentifyVM(application: Application) : DDEachIdentificationViewModel(application) {
    /**
     * type defaults to 1 and is passed unchanged to getProfessionList.
     */
    fun getProfessionList(type: Int = 1, onSuccess: (List<ProfessionModel>) -> Unit) {
        simpleRequestData<List<ProfessionModel>>({
            api {
                userApiService().getProfessionList(type)
            }
        }) {
            // A null result is dropped silently, so onSuccess never runs and the caller gets no
            // callback for an empty response.
            it?.run(onSuccess)
        }
    }
}
