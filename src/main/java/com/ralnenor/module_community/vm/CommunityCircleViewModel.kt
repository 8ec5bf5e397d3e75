/*
 * Backs the circle screen with two separate requests run through simpleRequestData. The first
 * fetches the current user's recently viewed circles and returns them to a callback. The second
 * probes for one of the user's own circles and posts the answer to liveDataCreatedCircle. Both
 * ignore every status but SUCCESS, so after a failure the callback never runs and the LiveData
 * keeps its previous value.
 */
package com.ralnenor.module_community.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_community.model.CommunityListChildEntity
import com.ralnenor.module_community.model.LastestViewCircleEntity
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.net.communityApiService

/**
 * 圈子界面: the circles the user viewed lately and whether the user has created a circle.
 */
class CommunityCircleViewModel(application: Application) : BaseViewModel(application) {

    /** true once the user has a circle of their own (the header then opens "my created"). */
    val liveDataCreatedCircle = MutableLiveData<Boolean>()

    fun loadRecent(onLoaded: (List<LastestViewCircleEntity>) -> Unit) {
        simpleRequestData<AppListResult<LastestViewCircleEntity>>({
            // Sends the logged-in user's u_id as a string and asks for page 1 with size 20.
            api { communityApiService().getLastestViewCircle(getUserInfo().u_id.toString(), 1, 20) }
        }) {
            // A success with no data or no returnData still calls onLoaded, with an empty list.
            if (it.requestStatus == RequestStatus.SUCCESS) onLoaded(it.data?.returnData.orEmpty())
        }
    }

    /** Asks for the first of the user's own circles in any status; one is enough. */
    fun requestHasCreateCircle() {
        simpleRequestData<AppListResult<CommunityListChildEntity>>({
            // Sends empty strings for the two filters and asks for page 1 with size 1, because
            // only whether a row exists matters.
            api { communityApiService().getMyCommunityData("", "", 1, 1) }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                // For example, one returned row posts true, and an empty or missing list posts
                // false.
                liveDataCreatedCircle.postValue(!it.data?.returnData.isNullOrEmpty())
            }
        }
    }
}
