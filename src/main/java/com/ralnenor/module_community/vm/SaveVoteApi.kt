package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.model.ActVoteUpModel
import com.ralnenor.module_main.net.communityApiService

/**
 * 提交投票
 */
suspend fun saveVoteApi(upModel:ActVoteUpModel): AppResult<Any> = communityApiService().saveVote(upModel)
