/*
 * Requests the news info for an id from the myApiService service and returns its result unchanged.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.net.myApiService

suspend fun fetchNewsInfo(id: String): AppResult<HomeNewsBean> {
    return myApiService().getNewsInfo(id)
}
