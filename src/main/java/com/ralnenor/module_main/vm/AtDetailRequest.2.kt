/*
 * Fetches the detail for one fixed id: invoking the object suspends on the API service call and
 * returns its AppResult unchanged.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.AtMessageDetailModel
import com.ralnenor.module_main.net.atMessageApiService

/**
 * 通知右方详情请求
 */
internal class AtDetailRequest(private val atId: String) {

    suspend operator fun invoke(): AppResult<AtMessageDetailModel> {
        return atMessageApiService().getAtDetailData(atId)
    }

}
