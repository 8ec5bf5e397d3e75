/*
 * Fetches channel details through apiService and publishes them on channelLiveData, and sends a
 * category list back to the server. Both calls run through simpleRequestData, whose callback gets
 * each request's status.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.body.ChannelSaveVo
import com.ralnenor.module_main.model.ChannelInfoModel
import com.ralnenor.module_main.net.apiService
import com.ralnenor.lib_network.request.simpleRequestData

class ChannelManagerViewModel(application: Application) : BaseViewModel(application) {


    var channelLiveData = MutableLiveData<List<ChannelInfoModel>>()


    fun loadChannelInfo() {
        simpleRequestData<List<ChannelInfoModel>>({
            api { apiService().getChannelDetail() }
        }) {
            // Statuses other than SUCCESS or ERROR post nothing, so observers keep their last
            // list.
            if (it.requestStatus == RequestStatus.SUCCESS) {
                channelLiveData.postValue(it.data)
            } else if (it.requestStatus == RequestStatus.ERROR) {
                // On error, any earlier list is replaced with an empty one.
                channelLiveData.postValue(emptyList())
            }
        }
    }

    fun updateChannelInfo(category: List<String>) {
        // The callback is empty, so neither success nor failure of the save reaches any observer.
        simpleRequestData<Any>({
            api { apiService().updateMyChannel(ChannelSaveVo(category)) }
        }) {
        }
    }
}
