/*
 * Holds one at-message id and, when fetched, returns that id's detail result from the at-message
 * API service.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.AtMessageDetailModel
import com.ralnenor.module_main.net.atMessageApiService

internal class AtDetailFetch(private val atId: String) {

    suspend fun fetch(): AppResult<AtMessageDetailModel> {
        return atMessageApiService().getAtDetailData(atId)
    }
}
