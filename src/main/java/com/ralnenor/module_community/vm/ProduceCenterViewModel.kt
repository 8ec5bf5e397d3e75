/*
 * Loads a paged list of community content and picks the data source from a topicStatus string.
 * onRefresh and onLoadMore set the paging flags, then loadData sends collected and liked posts
 * through simpleRequestData into onPostPage. Any other status queries myTopicList through
 * loadDataRequest, and collectTopic fills the list with emptyPost. pageNumber and refresh are
 * shared with the base list view model, so they must be set before loadData runs. Deleting a topic
 * is separate and reports its outcome through callbacks.
 */
package com.ralnenor.module_community.vm

import android.app.Application

import androidx.databinding.ObservableList
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope

import com.ralnenor.lib_base.viewmodel.ViewStatus
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.fragment.ArticleFragment
import com.ralnenor.module_community.model.BaseCommunityModel
import com.ralnenor.module_community.model.CommunityAuthorModel
import com.ralnenor.module_community.model.emptyPost
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.module_community.net.entiy.PostEntity
import com.ralnenor.module_community.net.entiy.PostPageEntity
import com.ralnenor.module_community.net.postListCovert
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.net.communityApiService

import kotlinx.coroutines.launch

/**
 * 内容管理
 */
class ProduceCenterViewModel(application: Application) :
    CommunityBaseListViewModel<BaseCommunityModel>(application) {

    var author = CommunityAuthorModel("晨星资讯")
    val titles = listOf("资讯", "帖子", "赞过", "收藏")

    /**
     * Returns four fragments matching titles by index, so reordering one list means reordering the
     * other.
     */
    fun getProduceFragment(showPost: Boolean = false): List<Fragment> = listOf(
        ArticleFragment(Constant.ProduceType.ARTICLE),
        ArticleFragment(Constant.ProduceType.POST),
        ArticleFragment(Constant.ProduceType.LIKED),
        ArticleFragment(Constant.ProduceType.COLLECTED),
    )

    fun onLoadMore(topicStatus: String) {
        // refresh is true only while pageNumber still equals defaultPageNumber, meaning no later
        // page has been reached.
        refresh = pageNumber == defaultPageNumber
        loadData(topicStatus)
    }

    fun onRefresh(topicStatus: String, size: Int = pageSize) {
        refresh = true
        pageNumber = defaultPageNumber
        if (listData.value != null) {
            // LOADING is set only when the list is null or empty, so refreshing existing items
            // does not switch the view to LOADING.
            if (((listData.value as? ObservableList<*>)?.size ?: 0) < 1) {
                listViewStatus.value = ViewStatus.LOADING
            }
        } else {
            listViewStatus.value = ViewStatus.LOADING
        }
        loadData(topicStatus, size)
    }

    fun loadData(topicStatus: String, size: Int = pageSize) {
        // Only the final branch passes size to the request; collectPost and likePost always use
        // pageSize.
        when (topicStatus) {
            "collectTopic" -> collectTopic()
            "collect" -> collectPost()
            "liked" -> likePost()
            else -> {
                val responseData = RequestAction<AppListResult<PostEntity>>()
                responseData.api {
                    communityApiService()
                        .myTopicList(topicStatus, pageNumber, size)
                }
                // The request runs in viewModelScope, so it is cancelled when the view model is
                // cleared.
                viewModelScope.launch {
                    loadDataRequest(responseData, topicStatus)
                }
            }
        }
    }

    fun collectPost() {
        simpleRequestData<PostPageEntity>({
            api {
                communityApiService()
                    .myCollectPost(getUserInfo().u_id.toString(), pageNumber, pageSize)
            }
        }, ::onPostPage)
    }


    fun likePost() {
        simpleRequestData<PostPageEntity>({
            api {
                communityApiService()
                    .myLikePost(getUserInfo().u_id.toString(), pageNumber, pageSize)
            }
        }, ::onPostPage)
    }

    /** A page of collected or liked posts fills the list. */
    private fun onPostPage(result: ResultData<PostPageEntity>) {
        // Any other status is ignored, and a SUCCESS with null data leaves the list untouched.
        if (result.requestStatus == RequestStatus.SUCCESS) {
            result.data?.let { onLoadListSuccess(postListCovert(it.content)) }
        } else if (result.requestStatus == RequestStatus.ERROR) {
            onLoadError(result.error?.errCode, result.error?.errorMsg)
        }

    }

    override fun load(vararg params: Any?) {
    }


    fun deleteTopic(
        circleId: String, uuid: String,
        onSuccess: () -> Unit, onFail: (AppException) -> Unit
    ) {
        val responseData = RequestAction<Any?>()
        responseData.api {
            communityApiService().deleteTopic(uuid)
        }
        // The outcome reaches the caller only through onSuccess or onFail.
        viewModelScope.launch {
            saveCircleSimpleRequest(responseData, onFail, onSuccess)
        }
    }


    fun collectTopic() {
        // No request is made, and each call fills the list with emptyPost.
        onLoadListSuccess(emptyPost)
    }
}
