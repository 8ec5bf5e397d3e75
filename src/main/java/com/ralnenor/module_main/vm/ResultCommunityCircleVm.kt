/*
 * Loads circle search results page by page, and follows or unfollows circles, all through
 * simpleRequestData with communityApiService. load converts the returned entities with
 * communitySearchHotCircle and hands them to the list base class, which also supplies pageNumber
 * and pageSize. The follow calls report SUCCESS through onSuccess and show any error message as a
 * toast.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_community.model.CommunityCircleModel
import com.ralnenor.module_community.model.JoinCircleModel
import com.ralnenor.module_community.net.communitySearchHotCircle
import com.ralnenor.module_community.net.entiy.CommunityCircleEntity
import com.ralnenor.module_main.net.communityApiService
import me.drarebex.utils.ktx.toast

/** Search results, circles tab: circles whose name holds the keyword (params[0]), paged; follow and unfollow. */
class ResultCommunityCircleVm(application: Application) : BaseListViewModel<CommunityCircleModel>(application) {

    override fun load(vararg params: Any?) {
        // A missing or null first parameter searches with an empty keyword; any other value is
        // turned into text with toString.
        val keyword = params.firstOrNull()?.toString() ?: ""
        simpleRequestData<AppListResult<CommunityCircleEntity>>({
            api { communityApiService().searchCircle(keyword, pageNumber, pageSize) }
        }) {
            when (it.requestStatus) {
                // returnData is null when data is null, and it is passed to
                // communitySearchHotCircle as it is.
                RequestStatus.SUCCESS -> onLoadListSuccess(communitySearchHotCircle(it.data?.returnData))
                RequestStatus.ERROR -> onLoadListFail(it.error?.errCode, it.error?.errorMsg)
                else -> {}
            }
        }
    }

    fun followCircle(circleId: String?, position: Int, onSuccess: () -> Unit) {
        simpleRequestData<Any>({ api { communityApiService().postFollowCircle(JoinCircleModel(circleId)) } }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> onSuccess()
                RequestStatus.ERROR -> it.error?.errorMsg?.toast()
                else -> {}
            }
        }
    }

    fun cancelFollowCircle(circleId: String?, position: Int, onSuccess: () -> Unit) {
        // A null circleId is sent as an empty string here, while followCircle passes null into
        // JoinCircleModel.
        simpleRequestData<Any>({ api { communityApiService().cancelFollowCircle(circleId ?: "") } }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> onSuccess()
                RequestStatus.ERROR -> it.error?.errorMsg?.toast()
                else -> {}
            }
        }
    }
}
