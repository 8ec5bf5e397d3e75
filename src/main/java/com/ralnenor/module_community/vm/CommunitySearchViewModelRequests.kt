/*
 * Extension functions on RequestAction, one per search kind, each take an action whose api comes
 * from RequestConfig and report into CommunitySearchViewModel. Most go through requestList, which
 * filters the pipeline's statuses and converts success data into list models for
 * onLoadListSuccess. The community-topic, post, circle, hot-circle and hot-post kinds instead hand
 * the action to their own request classes or view-model functions. The receiver's type parameter
 * must match what the paired RequestConfig api returns, since the data reaches the converter
 * without further checks.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.requestDataBlock
import com.ralnenor.module_community.model.CommunityTopicModel
import com.ralnenor.module_community.model.TopicSquareModel
import com.ralnenor.module_community.net.communityDetailActCovert
import com.ralnenor.module_community.net.communitySearchTopicToModel
import com.ralnenor.module_community.net.communityTopicToModel
import com.ralnenor.module_community.net.communityUserCovert
import com.ralnenor.module_community.net.entiy.CommunityUserPageEntity
import com.ralnenor.module_community.net.entiy.PostActivityDetailEntity
import com.ralnenor.module_community.net.entiy.SubjectEntity

// How CommunitySearchViewModel runs each search: the action set up with a RequestConfig api, handed
// to the request of that search kind, which reports to the view model.

/** Runs the action through the request pipeline: a success's data goes to onData, an error to the list's error state. */
internal suspend fun <T> RequestAction<T>.requestList(viewModel: BaseListViewModel<*>, onData: (T) -> Unit) =
    requestDataBlock(this) {
        // Statuses other than SUCCESS and ERROR, such as start or complete, are ignored, and a
        // success with null data calls nothing.
        when (it.requestStatus) {
            RequestStatus.SUCCESS -> it.data?.let(onData)
            // The error goes to the view model passed in, so callers give the same view model that
            // onData reports to.
            RequestStatus.ERROR -> viewModel.onLoadError(it.error?.errCode, it.error?.errorMsg)
            else -> {}
        }
    }

/**
 * The topic square result is converted by communityTopicToModel, and only its data list reaches
 * the view model.
 */
suspend fun RequestAction<TopicSquareModel>.simpleRequestTopicSquare(viewModel: CommunitySearchViewModel) =
    requestList(viewModel) { viewModel.onLoadListSuccess(communityTopicToModel(it).data) }

/**
 * Hands the action, keyword and flag to CommunitySearchTopicRequest and returns what that
 * construction yields.
 */
suspend fun RequestAction<Any?>.simpleRequestCommunityTopic(keyword: String, isShowKeyword: Boolean, viewModel: CommunitySearchViewModel) =
    CommunitySearchTopicRequest(this, keyword, isShowKeyword, viewModel)

suspend fun RequestAction<List<SubjectEntity>>.simpleRequestTopic(keyword: String, isShowKeyword: Boolean, viewModel: CommunitySearchViewModel) =
    requestList(viewModel) {
        // The keyword is passed to the converter as well, and the returned model's data list is
        // then changed in place.
        val model = communitySearchTopicToModel(keyword, it)
        // The typed keyword, wrapped in "#", leads the results when asked for.
        if (isShowKeyword) {
            // Inserted at index 0 so the keyword entry comes first; for keyword "abc" the entry
            // shows "#abc#" and uses "abc" as content, id and keyword.
            model.data.add(0, CommunityTopicModel().apply {
                displayName = "#$keyword#"
                topicContent = keyword
                topicId = keyword
                this.keyword = keyword
            })
        }
        viewModel.onLoadListSuccess(model.data)
    }

/**
 * Builds SearchPostSimpleRequest and invokes it straight away.
 */
suspend fun RequestAction<Any?>.simpleRequestPost(viewModel: CommunitySearchViewModel) = SearchPostSimpleRequest(this, viewModel)()

/**
 * Circle search runs through searchCircleRequest, which handles its own cache and status reporting
 * rather than requestList.
 */
suspend fun RequestAction<Any?>.simpleRequestCircle(viewModel: CommunitySearchViewModel, isShowFollowButton: Boolean) =
    viewModel.searchCircleRequest(this, isShowFollowButton)

/**
 * Author and activity searches follow the same requestList path; only the converter differs.
 */
suspend fun RequestAction<CommunityUserPageEntity>.simpleRequestAuthor(viewModel: CommunitySearchViewModel) =
    requestList(viewModel) { viewModel.onLoadListSuccess(communityUserCovert(it)) }

suspend fun RequestAction<ArrayList<PostActivityDetailEntity>>.simpleRequestAct(viewModel: CommunitySearchViewModel) =
    requestList(viewModel) { viewModel.onLoadListSuccess(communityDetailActCovert(it)) }

/**
 * Hot circles go through a companion function of CommunitySearchViewModel.
 */
suspend fun RequestAction<Any?>.simpleRequestHotCircle(viewModel: CommunitySearchViewModel) =
    CommunitySearchViewModel.requestHotCircle(this, viewModel)

/**
 * Builds the hot-post request and runs its execute().
 */
internal suspend fun RequestAction<Any?>.simpleRequestHotPost(viewModel: CommunitySearchViewModel) =
    CommunitySearchViewModelHotPostRequest(this, viewModel).execute()
