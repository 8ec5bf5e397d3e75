/*
 * Wraps a single community detail fetch for a fixed uuid as a suspend callable that returns the
 * service's AppResult unchanged.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.model.CommunityDetailModel
import com.ralnenor.module_main.net.communityApiService

/**
 * 获取业务数据
 */
private class CommunityDetailApiCall(private val uuid: String){
    suspend operator fun invoke(): AppResult<CommunityDetailModel> = communityApiService().getCommunityDetailData(uuid)
}
