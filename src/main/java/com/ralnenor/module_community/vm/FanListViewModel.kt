/*
 * Loads a paged list of fans or followed users for the user in uId, and follows or unfollows
 * users. load picks the endpoint from type, passes the viewer's id or "undefined" when logged out,
 * and hands results to the base list's success or error handlers. Follow results go out through
 * followEvent. Set type and uId before load runs.
 */
package com.ralnenor.module_community.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ralnenor.lib_base.config.ListViewModelConfiguration
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_community.model.FanEntity
import com.ralnenor.module_community.model.FanModel
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.module_main.net.communityApiService
import com.ralnenor.lib_network.request.simpleRequestData

@ListViewModelConfiguration(defaultPageNumber = 0, defaultPageSize = 20)
class FanListViewModel(application: Application) : BaseListViewModel<FanEntity>(application) {

    //0 为粉丝 1 为关注
    var type = 0
    /**
     * Set to true after a successful follow and false after a successful unfollow; failed calls
     * post nothing.
     */
    var followEvent = MutableLiveData(false)

    var uId: String = ""

    override fun load(vararg params: Any?) {
        simpleRequestData<FanModel>({
            api {
                val userId = if (isLogin()) {
                    getUserInfo().u_id.toString()
                } else {
                    "undefined"
                }
                // Any type other than 0 loads the follow list.
                if (type == 0) {
                    communityApiService().getFansList(uId, userId, pageNumber, pageSize)
                } else {
                    communityApiService().getFollowList(uId, userId, pageNumber, pageSize)
                }
            }
        }) {
            // Statuses other than SUCCESS and ERROR are ignored.
            when (it.requestStatus) {
                // data is asserted non-null, so a success without data throws.
                RequestStatus.SUCCESS -> onLoadListSuccess(it.data!!.content)
                RequestStatus.ERROR -> onLoadError(it.error?.errCode, it.error?.errorMsg)
                else -> {
                }
            }
        }
    }

    fun followUser(uuid: String) {
        simpleRequestData<Any>({
            api { communityApiService().followUser(uuid) }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                followEvent.postValue(true)
            }
        }
    }

    fun cancelFollowUser(uuid: String) {
        simpleRequestData<Any>({
            api { communityApiService().cancelFollowUser(uuid) }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                followEvent.postValue(false)
            }
        }
    }

}
