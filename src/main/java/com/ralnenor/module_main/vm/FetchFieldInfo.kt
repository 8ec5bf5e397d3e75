/*
 * Suspends while fetching the message board area list as linkage entities, returning the service's
 * AppResult unchanged.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.myApiService
import com.ralnenor.module_main.widget.linkage.LinkageEntity

//请求意见反馈地址
suspend fun fetchFieldInfo(): AppResult<List<LinkageEntity>> {
    return myApiService().getMsgBoardAreaData()
}
