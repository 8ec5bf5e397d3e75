package com.ralnenor.module_main.vm

import me.drarebex.utils.ktx.toast
import android.app.Application
import com.ralnenor.module_main.model.ChannelItem
import com.ralnenor.module_main.net.apiService
import com.ralnenor.lib_network.request.simpleRequestData

/**
 * <pre>
 *     desc   : 选择所属地区
 * </pre>
 */
class SelectAreaViewModel(application: Application):UserInfoViewModel(application){


    /**
     * Loads the channel list for area selection; onSuccess gets only the parsed list, and failures
     * surface with the given error message.
     */
    fun getChannelList(onSuccess:(ArrayList<ChannelItem>)->Unit){
        simpleRequestData<ArrayList<ChannelItem>>(onError = { _, _ -> "获取频道信息出错".toast() }, onSuccess = {
            // Runs only when the request succeeds.
            onSuccess.invoke(it)
        }) {
            api { apiService().getChannelListForRecommend() }
        }
    }
}
