/*
 * Calls communityApiService().hotPost with the fixed arguments 1 and 10 and returns its AppResult
 * list of posts.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.net.entiy.PostEntity
import com.ralnenor.module_main.net.communityApiService

private object CommunitySearchViewModelHotPostApi {
    suspend operator fun invoke(): AppResult<ArrayList<PostEntity>> = communityApiService()
        .hotPost(1, 10)
}
