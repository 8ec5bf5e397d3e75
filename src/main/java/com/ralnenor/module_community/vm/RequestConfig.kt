/*
 * Each factory returns a suspend lambda for RequestAction.api. Nothing runs until the request
 * pipeline invokes that lambda, so every communityApiService or fetcher call happens at request
 * time, once per invocation. Most factories pass the keyword and page arguments straight through;
 * topic square, hot circle and hot post take none.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.model.TopicSquareModel
import com.ralnenor.module_community.net.entiy.CommunityUserPageEntity
import com.ralnenor.module_community.net.entiy.PostActivityDetailEntity
import com.ralnenor.module_community.net.entiy.SubjectEntity
import com.ralnenor.module_main.net.communityApiService

/** The api calls of the community search screens, one per search kind, for RequestAction.api. */
object RequestConfig {
    /**
     * A new TopicSquareListFetcher is made on each invocation.
     */
    fun topicSquareApi(): suspend () -> AppResult<TopicSquareModel> = { TopicSquareListFetcher().fetch() }

    /**
     * Returns the lambda that communitySearchPage builds, rather than wrapping a call as the other
     * factories do.
     */
    fun communityTopicApi(keyword: String, pageNo: Int, pageNum: Int): suspend () -> AppResult<Any?> =
        communitySearchPage(keyword, pageNo, pageNum)

    fun topicApi(keyword: String, pageNo: Int, pageNum: Int): suspend () -> AppResult<List<SubjectEntity>> =
        { communityApiService().searchTopic(keyword, pageNo, pageNum) }

    fun postApi(keyword: String, pageNo: Int, pageNum: Int): suspend () -> AppResult<Any?> =
        { SearchPostApiCall(keyword, pageNo, pageNum)() }

    fun circleApi(keyword: String, pageNo: Int, pageNum: Int): suspend () -> AppResult<Any?> =
        { searchCircleApi(keyword, pageNo, pageNum) }

    fun authorApi(keyword: String, pageNo: Int, pageNum: Int): suspend () -> AppResult<CommunityUserPageEntity> =
        { communityApiService().searchUser(keyword, pageNo, pageNum) }

    // 10 a page, whatever the screen's page size.
    fun actApi(keyword: String, pageNo: Int): suspend () -> AppResult<ArrayList<PostActivityDetailEntity>> =
        { communityApiService().searchActivity(3, keyword, pageNo, 10) }

    /**
     * Hot circles come from a companion function of CommunitySearchViewModel.
     */
    fun hotCircleApi(): suspend () -> AppResult<Any?> = { CommunitySearchViewModel.fetchHotCircle() }

    /**
     * Hot posts always ask for page 1 with 10 items; no page argument is taken.
     */
    fun hotPostApi(): suspend () -> AppResult<Any?> = { communityApiService().hotPost(1, 10) }
}
