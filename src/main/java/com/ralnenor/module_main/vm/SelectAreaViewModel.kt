/*
 * Requests the channel list for recommendation and passes it to a caller-supplied callback on
 * success, or shows a toast on error.
 */
package com.ralnenor.module_main.vm

import me.drarebex.utils.ktx.toast
import android.app.Application
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.ChannelItem
import com.ralnenor.module_main.net.apiService
import com.ralnenor.lib_network.request.simpleRequestData

/**
 * <pre>
 *     desc   : 选择所属地区
 * </pre>
 */
class SelectAreaViewModel(application: Application):UserInfoViewModel(application){


    fun getChannelList(onSuccess:(ArrayList<ChannelItem>)->Unit){
        simpleRequestData<ArrayList<ChannelItem>>({
            api { apiService().getChannelListForRecommend() }
        }) {
            // Statuses other than SUCCESS and ERROR are ignored.
            when (it.requestStatus) {
                // onSuccess runs only when the request succeeds with non-null data, so a null
                // payload calls nothing.
                RequestStatus.SUCCESS -> it.data?.let(onSuccess)
                RequestStatus.ERROR -> "获取频道信息出错".toast()
                else -> {}
            }
        }
    }
}
