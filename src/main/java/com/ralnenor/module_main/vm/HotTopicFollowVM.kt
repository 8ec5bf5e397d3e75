/*
 * Loads pages of the hot topics a user follows, and follows or unfollows a single topic. load
 * requests one page, using pageNumber and pageSize from the base class, and passes the result or
 * error to the base list callbacks. follow reports through the caller's own callbacks and shows a
 * loading indicator from START to COMPLETE.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.model.HotTopicModel
import com.ralnenor.module_main.net.myApiService
import com.ralnenor.lib_network.request.simpleRequestData

class HotTopicFollowVM(application: Application) : BaseListViewModel<HotTopicModel>(application) {
    /**
     * Set this before load; empty or the logged-in user's u_id selects the own-list request.
     */
    var userId = ""
    override fun load(vararg params: Any?) {

        simpleRequestData<AppListResult<HotTopicModel>>({
            api {
                // Another user's followed topics, otherwise the logged-in user's own
                if (userId.isNotEmpty() && userId != getUserInfo().u_id) {
                    myApiService().otherFollowHotTopic(userId, pageNumber, pageSize)
                } else {
                    myApiService().myFollowHotTopic(pageNumber, pageSize)
                }
            }
        }) {
            // START and COMPLETE do nothing here, so paging shows no loading indicator.
            when (it.requestStatus) {
                RequestStatus.START -> {
                }
                RequestStatus.SUCCESS -> {
                    // Missing data or returnData passes null on.
                    onLoadListSuccess(it.data?.returnData)
                }
                RequestStatus.ERROR -> {
                    onLoadError(it.error?.errCode, it.error?.errorMsg)
                }
                RequestStatus.COMPLETE -> {
                }
            }
        }
    }

    fun follow(id:String, follow: Boolean,success: (Boolean) -> Unit, fail: (String) -> Unit) {
        simpleRequestData<Any>({
            api {
                // 1 follows the topic, 2 unfollows it
                myApiService().hottopicAttention(id,
                    if (follow) 1 else 2)
            }
        }) {
            when (it.requestStatus) {
                RequestStatus.START -> {
                    showLoading()
                }
                RequestStatus.SUCCESS -> {
                    // Reports the requested state, not a value read from the response.
                    success.invoke(follow)
                }
                RequestStatus.ERROR -> {
                    // Falls back to a fixed message when the error or its text is null.
                    fail.invoke(it.error?.errorMsg ?: "请求失败")
                }
                RequestStatus.COMPLETE -> {
                    hideLoading()
                }
            }
        }
    }
}
