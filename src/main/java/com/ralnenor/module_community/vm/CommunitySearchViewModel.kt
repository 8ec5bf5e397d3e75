/*
 * Runs community search and the hot lists behind the search screen. search turns a keyword and
 * list type into one paged request: it builds a RequestAction with a RequestConfig endpoint and
 * launches it in viewModelScope, passing this view model to the request helper. searchRefresh and
 * onLoadMore set the inherited refresh flag and pageNumber first, so callers should go through
 * them rather than call search directly. Separate calls fetch hot circles, hot posts and the topic
 * square. The class also builds the fragment lists for the hot and result tabs, whose order pairs
 * by index with hotTitles and titles.
 */
package com.ralnenor.module_community.vm

import android.app.Application

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ralnenor.lib_base.viewmodel.ViewStatus
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.fragment.CommunitySearchCommonFragment
import com.ralnenor.module_community.fragment.CommunitySearchHotFragment
import com.ralnenor.module_community.model.BaseCommunityModel
import com.ralnenor.module_community.model.TopicSquareModel
import com.ralnenor.module_community.net.entiy.CommunityUserPageEntity
import com.ralnenor.module_community.net.entiy.PostActivityDetailEntity
import com.ralnenor.module_community.net.entiy.SubjectEntity
import com.ralnenor.module_main.fragment.ResultCommunityCircleFragment
import com.ralnenor.module_main.fragment.ResultUserFragment

import kotlinx.coroutines.launch

/**
 * 搜索
 */
class CommunitySearchViewModel(application: Application) :
    CommunityBaseListViewModel<BaseCommunityModel>(application) {
    val hotCircleEvent = MutableLiveData<List<BaseCommunityModel>>()
    val hotPostEvent = MutableLiveData<List<BaseCommunityModel>>()
    /**
     * Five labels, one for each fragment that getResultFragment returns at the same index.
     */
    val titles = listOf(
        "帖子",
        "圈子",
        "活动",
        "用户",
        "热点"
    )

    /**
     * Tab labels for the hot page; their order must match hotFragment.
     */
    val hotTitles = listOf("热门圈子", "热门帖子")

    //下拉刷新,从默认页重新搜索
    fun searchRefresh(
        keyword: String,
        type: Int,
        isSS: Boolean = true,
        isShowKeyword: Boolean = false
    ) {
        // Both values must be set before search, because search reads pageNumber when it builds
        // the request, so a pull-down always asks for the default page.
        refresh = true
        pageNumber = defaultPageNumber
        search(keyword, type, isSS, isShowKeyword)
    }

    fun search(
        keyword: String,
        type: Int,
        isShowFollowButton: Boolean = true,
        isShowKeyword: Boolean = false
    ) {
        // The list shows the loading state only while no data is shown yet, whether the list is
        // null or empty; with 20 items loaded, loading more leaves the status unchanged.
        if (listData.value == null)
            listViewStatus.value = ViewStatus.LOADING
        else if (listData.value!!.size < 1)
            listViewStatus.value = ViewStatus.LOADING
        // A type that matches no branch sends no request, and a LOADING status set just above is
        // not cleared here.
        when (type) {
            Constant.ListType.POST -> {
                searchPost(keyword, pageNumber, pageSize)
            }
            Constant.ListType.CIRCLE -> {
                // Only the circle search uses the follow-button flag, and searchRefresh forwards
                // isSS into it; only the topic searches below use isShowKeyword.
                searchCircle(keyword, pageNumber, pageSize, isShowFollowButton)
            }
            Constant.ListType.ACTIVITY -> {
                searchAct(keyword, pageNumber, pageSize)
            }
            Constant.ListType.USER -> {
                searchAuthor(keyword, pageNumber, pageSize)
            }
            Constant.ListType.COMMUNITY_POST -> {
                searchCommunityTopic(keyword, pageNumber, pageSize, isShowKeyword)
            }
            Constant.ListType.TOPIC -> {
                searchTopic(keyword, pageNumber, pageSize, isShowKeyword)
            }
        }
    }

    fun requestTopicSquareListData() {
        // refresh is set but pageNumber is not reset, and the topic-square endpoint takes no
        // keyword or paging arguments.
        refresh = true
        val requestAction = RequestAction<TopicSquareModel>()
        requestAction.api(RequestConfig.topicSquareApi())
        // The coroutine belongs to viewModelScope, so it is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            requestAction.simpleRequestTopicSquare(this@CommunitySearchViewModel)
        }
    }

    fun onLoadMore(keyword: String, type: Int, isSS: Boolean = true) {
        // This counts as a refresh only while pageNumber still equals defaultPageNumber, for
        // example a first load that comes in through this path; pageNumber itself is not advanced
        // here.
        refresh = false
        if (pageNumber == defaultPageNumber) {
            refresh = true
        }
        // isShowKeyword is not forwarded, so topic searches started here use its default of false.
        search(keyword, type, isSS)
    }

    /**
     * 热门
     */
    val hotFragment: List<Fragment> get() {
        // The getter builds new fragment instances on every access, so a caller that reads it
        // twice gets different fragments. Their order, hot circles then hot posts, matches
        // hotTitles.
        val mFragments = listOf<Fragment>(
            CommunitySearchHotFragment(Constant.ListType.HOT_CIRCLE),
            CommunitySearchHotFragment(Constant.ListType.HOT_POST)
        )
        return mFragments
    }

    /**
     * 搜索结果
     */
    fun getResultFragment(content: String): List<Fragment> {
        // The circle and user tabs use fragments from module_main, and the topic-type tab comes
        // last, matching the last label in titles.
        val mFragments = listOf<Fragment>(
            CommunitySearchCommonFragment(Constant.ListType.POST, content, true),
            ResultCommunityCircleFragment(content),
            CommunitySearchCommonFragment(Constant.ListType.ACTIVITY, content, true),
            ResultUserFragment(5, content),
            CommunitySearchCommonFragment(Constant.ListType.COMMUNITY_POST, content)
        )
        return mFragments
    }

    /**
     * 话题
     */
    private fun searchCommunityTopic(
        keyword: String,
        pageNo: Int,
        pageNum: Int,
        isShowKeyword: Boolean = false
    ) {
        // The result type is left open as Any?, and the helper also receives the keyword and the
        // keyword-display flag.
        val requestAction = RequestAction<Any?>()
        requestAction.api(RequestConfig.communityTopicApi(keyword, pageNo, pageNum))
        viewModelScope.launch {
            requestAction.simpleRequestCommunityTopic(keyword, isShowKeyword, this@CommunitySearchViewModel)
        }
    }

    private fun searchTopic(
        keyword: String,
        pageNo: Int,
        pageNum: Int,
        isShowKeyword: Boolean = false
    ) {
        val requestAction = RequestAction<List<SubjectEntity>>()
        requestAction.api(RequestConfig.topicApi(keyword, pageNo, pageNum))
        viewModelScope.launch {
            requestAction.simpleRequestTopic(keyword, isShowKeyword, this@CommunitySearchViewModel)
        }
    }

    /**
     * 帖子
     */
    private fun searchPost(keyword: String, pageNo: Int, pageNum: Int) {
        val requestAction = RequestAction<Any?>()
        requestAction.api(RequestConfig.postApi(keyword, pageNo, pageNum))
        viewModelScope.launch {
            requestAction.simpleRequestPost(this@CommunitySearchViewModel)
        }
    }

    /**
     * Circle
     */
    private fun searchCircle(
        keyword: String,
        pageNo: Int,
        pageNum: Int,
        isShowFollowButton: Boolean = true
    ) {
        val requestAction = RequestAction<Any?>()
        requestAction.api(RequestConfig.circleApi(keyword, pageNo, pageNum))
        viewModelScope.launch {
            requestAction.simpleRequestCircle(this@CommunitySearchViewModel, isShowFollowButton)
        }
    }

    /**
     * 用户
     */
    private fun searchAuthor(keyword: String, pageNo: Int, pageNum: Int) {
        val requestAction = RequestAction<CommunityUserPageEntity>()
        requestAction.api(RequestConfig.authorApi(keyword, pageNo, pageNum))
        viewModelScope.launch {
            requestAction.simpleRequestAuthor(this@CommunitySearchViewModel)
        }
    }

    /**
     * 活动
     */
    private fun searchAct(keyword: String, pageNo: Int, pageNum: Int) {
        val requestAction = RequestAction<ArrayList<PostActivityDetailEntity>>()
        // actApi gets only the keyword and page number, so pageNum has no effect on activity
        // searches.
        requestAction.api(RequestConfig.actApi(keyword, pageNo))
        viewModelScope.launch {
            requestAction.simpleRequestAct(this@CommunitySearchViewModel)
        }
    }

    /**
     * 获取热门圈子
     */
    fun getHotCircle() {
        // Hot lists take no keyword or paging and do not touch refresh or pageNumber.
        val requestAction = RequestAction<Any?>()
        requestAction.api(RequestConfig.hotCircleApi())
        viewModelScope.launch {
            requestAction.simpleRequestHotCircle(this@CommunitySearchViewModel)
        }

    }

    /**
     * 获取热门帖子
     */
    fun getHotPost() {
        val requestAction = RequestAction<Any?>()
        requestAction.api(RequestConfig.hotPostApi())
        viewModelScope.launch {
            requestAction.simpleRequestHotPost(this@CommunitySearchViewModel)
        }
    }


    /**
     * The base class requires load, but this view model starts its requests through search and the
     * hot and topic-square methods, so calling load does nothing.
     */
    override fun load(vararg params: Any?) {

    }

    /** Holds the hot-circle request pieces (fetchHotCircle, requestHotCircle, saveHotPostCache). */
    companion object

}
