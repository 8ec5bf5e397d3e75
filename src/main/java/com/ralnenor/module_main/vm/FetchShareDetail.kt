/*
 * Wraps the share-detail API call for a given type and returns its AppResult unchanged.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.LeaderShareModel
import com.ralnenor.module_main.net.myApiService

private suspend fun fetchShareDetail(type: Int): AppResult<LeaderShareModel> {
    return myApiService().getShareDetail(type)
}
