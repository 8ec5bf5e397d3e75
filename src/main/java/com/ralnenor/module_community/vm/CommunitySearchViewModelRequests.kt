package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.module_community.model.TopicSquareModel
import com.ralnenor.module_community.net.entiy.SubjectEntity

// How CommunitySearchViewModel runs each search: the action set up with a RequestConfig api, handed
// to the request of that search kind, which reports to the view model.

suspend fun RequestAction<TopicSquareModel>.simpleRequestTopicSquare(viewModel: CommunitySearchViewModel) =
    TopicSquareListRequest(this, viewModel).request()

suspend fun RequestAction<Any?>.simpleRequestCommunityTopic(keyword: String, isShowKeyword: Boolean, viewModel: CommunitySearchViewModel) =
    CommunitySearchTopicRequest(this, keyword, isShowKeyword, viewModel)

suspend fun RequestAction<List<SubjectEntity>>.simpleRequestTopic(keyword: String, isShowKeyword: Boolean, viewModel: CommunitySearchViewModel) =
    viewModel.searchTopicRequest(this, keyword, isShowKeyword)

suspend fun RequestAction<Any?>.simpleRequestPost(viewModel: CommunitySearchViewModel) = SearchPostSimpleRequest(this, viewModel)()

suspend fun RequestAction<Any?>.simpleRequestCircle(viewModel: CommunitySearchViewModel, isShowFollowButton: Boolean) =
    viewModel.searchCircleRequest(this, isShowFollowButton)

internal suspend fun RequestAction<Any>.simpleRequestAuthor(viewModel: CommunitySearchViewModel) = SearchAuthorRequest(this, viewModel).execute()

suspend fun RequestAction<Any?>.simpleRequestAct(viewModel: CommunitySearchViewModel) = viewModel.searchActRequest(this)

suspend fun RequestAction<Any?>.simpleRequestHotCircle(viewModel: CommunitySearchViewModel) =
    CommunitySearchViewModel.requestHotCircle(this, viewModel)

internal suspend fun RequestAction<Any?>.simpleRequestHotPost(viewModel: CommunitySearchViewModel) =
    CommunitySearchViewModelHotPostRequest(this, viewModel).execute()
