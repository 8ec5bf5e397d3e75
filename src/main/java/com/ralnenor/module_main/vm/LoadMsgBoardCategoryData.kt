/*
 * Fetches the message-board category list from myApiService and returns its AppResult directly.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.myApiService
import com.ralnenor.module_main.widget.linkage.SingleChoiceEntity

internal suspend fun loadMsgBoardCategoryData(): AppResult<List<SingleChoiceEntity>> = myApiService().getMsgBoardCategoryData()
