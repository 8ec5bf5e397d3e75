/*
 * Loads the profession list through a network request and hands the parsed list to a callback
 * supplied by the caller.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.module_main.model.ProfessionModel
import com.ralnenor.module_main.net.userApiService
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.simpleRequestData

class PersonalIdentifyVM(application: Application) : DDEachIdentificationViewModel(application) {
    /**
     * The type value, 1 by default, goes unchanged to getProfessionList, and the caller gets no
     * callback when the request fails.
     */
    fun getProfessionList(type: Int = 1, onSuccess: (List<ProfessionModel>) -> Unit) {
        simpleRequestData<List<ProfessionModel>>({
            api {
                userApiService().getProfessionList(type)
            }
        }) {
            // Only a success with data reaches onSuccess; an empty response gets no callback.
            if (it.requestStatus == RequestStatus.SUCCESS) it.data?.run(onSuccess)
        }
    }
}
