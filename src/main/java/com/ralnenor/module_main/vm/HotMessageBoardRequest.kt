/*
 * Suspends while fetching the hot message board list and returns the service's AppResult as is.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.HotMessageBoardModel
import com.ralnenor.module_main.net.myApiService

suspend  fun requestHotMessageBoard(): AppResult<HotMessageBoardModel> {
    return myApiService().getMessageBoardHotList()
}
