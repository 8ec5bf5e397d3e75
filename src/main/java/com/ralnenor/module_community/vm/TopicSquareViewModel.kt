/*
 * Fetches the first page of the topic square list and exposes it through topicSquareListData, with
 * simpleRequestData wrapping the API call and reporting its status to a callback.
 */
package com.ralnenor.module_community.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.module_community.model.TopicSquareModel
import com.ralnenor.module_main.net.communityApiService
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.simpleRequestData

class TopicSquareViewModel(application: Application) : BaseViewModel(application) {

    var topicSquareListData = MutableLiveData<TopicSquareModel>()

    fun requestTopicSquareListData() {
        // First page, 10 items
        simpleRequestData<TopicSquareModel>({
            // The callback below posts data only when requestStatus is SUCCESS; any other status
            // leaves topicSquareListData at its previous value, so observers see no change.
            api { communityApiService().getTopicSquareListData(0, 10) }
        }) { if (it.requestStatus == RequestStatus.SUCCESS) topicSquareListData.postValue(it.data) }
    }
}
