/*
 * Loads the lists shown on a community circle's detail screens: latest, hot and selected posts,
 * activities, topics, three keyword searches, and the current user's own posts. Callers go through
 * onRefresh or onLoadMore, which set the shared paging state (refresh, pageNumber) and the loading
 * status, then call loadData, which picks one fetcher by list type. Each fetcher builds a new
 * RequestAction, gives it an api call, and runs the request in viewModelScope, so pending requests
 * are cancelled when the view model is cleared. The paging fields and listData come from
 * CommunityBaseListViewModel.
 */
package com.ralnenor.module_community.vm

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.viewmodel.ViewStatus
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.module_community.fragment.CommunityDetailListFragment.CommunityDetailListType
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.module_community.model.BaseCommunityModel
import com.ralnenor.module_community.net.entiy.PostPageEntity
import com.ralnenor.module_community.net.entiy.SubjectEntity
import com.ralnenor.module_community.net.postListByMyPosted
import kotlinx.coroutines.launch

class CommunityDetailListViewModel(application: Application) : CommunityBaseListViewModel<BaseCommunityModel>(application) {
    override fun load(vararg params: Any?) {
        TODO("Not yet implemented")
    }

    //最新帖子
    fun getCircleLastestPosts(circleId: String) {
        val action = RequestAction<Any?>()
        action.api { CommunityDetailListViewModelGetCircleLastestPostsApi(circleId) }
        viewModelScope.launch { CommunityDetailListViewModelGetCircleLastestPostsSimpleRequestData(action) }
    }

    // 热门帖子
    fun getCircleHotestPosts(circleId: String) {
        val action = RequestAction<Any?>()
        action.api { fetchHotestPosts(circleId) }
        viewModelScope.launch { requestHotestPosts(action) }
    }


    // 精华帖
    fun getCircleSelectedPosts(circleId: String) {
        val action = RequestAction<Any?>()
        action.api { circleSelectedPostsFetch(circleId) }
        viewModelScope.launch { circleSelectedPostsRequest(action) }
    }

    // 活动
    fun getCircleActivities(circleId: String) {
        val action = RequestAction<Any?>()
        action.api { fetchCircleActivities(circleId) }
        viewModelScope.launch { requestCircleActivities(action) }
    }

    // 话题
    fun getCircleTopic(circleId: String) {
        // Unlike the other fetchers, this action is typed to a list result of SubjectEntity, and
        // both the api call and the request block are objects that receive this view model.
        val action = RequestAction<AppListResult<SubjectEntity>>()
        action.api(CircleTopicApiCall(circleId, this))
        viewModelScope.launch(block = CircleTopicRequest(action, this))
    }

    // 搜索活动
    private fun getSearchCircleActivity(circleId: String, key: String) {
        val action = RequestAction<Any?>()
        action.api { searchCircleActivityFetch(circleId, key) }
        viewModelScope.launch { searchCircleActivityRequest(action) }
    }

    //搜索帖子
    private fun getSearchCirclePosts(circleId: String, key: String) {
        val action = RequestAction<Any?>()
        action.api { fetchSearchCirclePosts(circleId, key) }
        viewModelScope.launch { requestSearchCirclePosts(action) }
    }

    //搜索话题
    private fun getSearchCircleTopic(circleId: String, key: String) {
        val action = RequestAction<Any?>()
        action.api { CommunityDetailListViewModelSearchCircleTopicFetch(circleId, key, this@CommunityDetailListViewModel).execute() }
        // This is the only search that also passes the search key to its request.
        viewModelScope.launch { CommunityDetailListViewModelSearchCircleTopicRequest(action, this@CommunityDetailListViewModel, key).execute() }
    }

    //查看我的帖子
    private fun getPostByUser(userId: String) {
        val action = RequestAction<PostPageEntity>()
        action.api(GetPostByUserApiCall(userId, this))
        // On success, postListByMyPosted turns the page's content into list models, which are then
        // handed to onLoadListSuccess.
        viewModelScope.launch { action.requestList(this@CommunityDetailListViewModel) { onLoadListSuccess(postListByMyPosted(it.content)) } }
    }

    /**
     * Resets paging to defaultPageNumber before loading. LOADING is shown only when nothing is on
     * screen yet, meaning no list or an empty one (a null size counts as 0). With, say, 3 items
     * already shown, the status is left alone, so the old rows stay visible while the new page
     * loads.
     */
    fun onRefresh(
        listType: CommunityDetailListType, circleId: String = "",
        key: String = "", userId: String
    ) {
        refresh = true
        pageNumber = defaultPageNumber
        if (listData.value != null) {
            val list = listData.value
            if (list?.size ?: 0 < 1) {
                listViewStatus.value = ViewStatus.LOADING
            }
        } else {
            listViewStatus.value = ViewStatus.LOADING
        }
        loadData(listType, circleId, key, userId)
    }

    fun onLoadMore(
        listType: CommunityDetailListType, circleId: String = "",
        key: String = "", userId: String
    ) {
        refresh = false
        // While pageNumber is still 1, the load is marked as a refresh, so a load-more before the
        // page has advanced is handled like a first load.
        if (pageNumber == 1) {
            refresh = true
        }
        loadData(listType, circleId, key, userId)
    }

    /**
     * Maps each list type to exactly one fetcher. Only the three search types read key, and only
     * GET_POST_BY_ME reads userId and ignores circleId.
     */
    fun loadData(listType: CommunityDetailListType, circleId: String, key: String = "", userId: String) {
        when (listType) {
            CommunityDetailListType.LASTEST -> getCircleLastestPosts(circleId)
            CommunityDetailListType.HOTEST -> getCircleHotestPosts(circleId)
            CommunityDetailListType.SELECTED -> getCircleSelectedPosts(circleId)
            CommunityDetailListType.ACTIVITY -> getCircleActivities(circleId)
            CommunityDetailListType.TOPIC -> getCircleTopic(circleId)
            CommunityDetailListType.SEARCH_POSTS -> getSearchCirclePosts(circleId, key)
            CommunityDetailListType.SEARCH_ACTIVITY -> getSearchCircleActivity(circleId, key)
            CommunityDetailListType.SEARCH_TOPIC -> getSearchCircleTopic(circleId, key)
            CommunityDetailListType.GET_POST_BY_ME -> getPostByUser(userId)
        }
    }
}
