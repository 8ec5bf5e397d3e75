/*
 * Fetches one page of a given user's posts through communityApiService as an argument-free suspend
 * function, reading pageNumber and pageSize from the view model each time it is invoked.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.net.entiy.PostPageEntity
import com.ralnenor.module_main.net.communityApiService

class GetPostByUserApiCall(private val userId:String,private val viewModel: CommunityDetailListViewModel) : suspend () -> AppResult<PostPageEntity> {
    override suspend fun invoke(): AppResult<PostPageEntity> {
        return communityApiService().getPostByUser(userId,viewModel.pageNumber,viewModel.pageSize)
    }
}
