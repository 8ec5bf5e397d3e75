/*
 * Loads the community home feed. getTopData publishes the pinned entity to
 * livedataHomeEntityFirst. onRefresh and onLoadMore set the inherited refresh and pageNumber
 * state, then call getHomeData, which requests a recommendation page and passes its posts to the
 * base list's success or error handlers. Both requests can write livedataHomeEntityFirst, so
 * whichever response posts last is what observers see.
 */
package com.ralnenor.module_community.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ralnenor.lib_base.viewmodel.ViewStatus
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_community.model.BaseCommunityModel
import com.ralnenor.module_community.model.emptyPost
import com.ralnenor.module_community.net.communityHomePostEntityToModel
import com.ralnenor.module_community.net.entiy.CommunityHomeEntity
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.module_main.manager.userInfo
import com.ralnenor.module_main.net.communityApiService

class CommunityViewModel(application: Application) :
    CommunityBaseListViewModel<BaseCommunityModel>(application) {
    val livedataHomeEntityFirst = MutableLiveData<CommunityHomeEntity>()
    fun getTopData() {
        //置顶接口
        simpleRequestData<CommunityHomeEntity>({
            api {
                communityApiService().getHomeTopData()
            }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                livedataHomeEntityFirst.postValue(it.data)
            } else if (it.requestStatus == RequestStatus.ERROR) {
                // On error, observers receive null in place of any earlier top entity before the
                // error is reported.
                livedataHomeEntityFirst.postValue(null)
                onLoadError(it.error?.errCode, it.error?.errorMsg)
            }
        }
    }

    private fun getHomeData() {
        //推荐流接口
        simpleRequestData<CommunityHomeEntity>({
            api {
                // Guests send the literal "undefined" as uid.
                val uid = if (isLogin()) userInfo.u_id.toString() else "undefined"
                communityApiService().getHomeData(uid, pageNumber, pageSize)
            }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                val entity = it.data
                if (entity != null) {
                    val data = communityHomePostEntityToModel(entity)
                    // Only page 0 also republishes the raw entity and passes its posts to
                    // getUserFollowsByListBC.
                    if (pageNumber == 0) {
                        livedataHomeEntityFirst.postValue(entity)
                        getUserFollowsByListBC(data.data)
                    }
                    onLoadListSuccess(data.data)
                } else {
                    // A successful response with no body is still treated as a loaded page, using
                    // emptyPost.
                    onLoadListSuccess(emptyPost)
                }
            } else if (it.requestStatus == RequestStatus.ERROR) {
                onLoadError(it.error?.errCode, it.error?.errorMsg)
            }
        }
    }

    /* 热门搜索 */
    fun getHotSearch() {

    }

    override fun load(vararg params: Any?) {

    }

    fun showDraft(onResult: (Int) -> Unit) {
        onResult(0)
    }


    fun onLoadMore() {
        refresh = false
        // If pageNumber is still defaultPageNumber, a load-more is handled as a refresh.
        if (pageNumber == defaultPageNumber) refresh = true
        getHomeData()
    }

    fun onRefresh() {
        refresh = true
        pageNumber = defaultPageNumber
        // The LOADING status is set only when the list is empty, so existing items stay on screen
        // during a refresh.
        if ((listData.value?.size ?: 0) < 1) {
            listViewStatus.value = ViewStatus.LOADING
        }
        getHomeData()
    }
}
