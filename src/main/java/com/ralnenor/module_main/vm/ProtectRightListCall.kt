/*
 * Builds the protect-right list request: filter values are read from the map in the first argument
 * slot and passed, with the view model's own pageNumber and pageSize, to getProtectRightList.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_base.ext.tryToInt
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.AtMessageDetailModel
import com.ralnenor.module_main.net.atMessageApiService

internal suspend fun ConsumerRightBoardVM.protectRightListCall(params: Array<Any?>):
        AppResult<AppListResult<AtMessageDetailModel>> {
    //获取参数
    @Suppress("UNCHECKED_CAST")
    val newParams = params[0] as Map<String, Any?>
    // A missing key gives null, so that filter is sent as null.
    val id = newParams["type"]?.toString()?.tryToInt()
    val description = newParams["keyword"]?.toString()
    val state = newParams["replyStatus"]?.toString()?.tryToInt()
    val order = newParams["sort"]?.toString()?.tryToInt()
    val seriesId = newParams["seriesId"]?.toString()

    return atMessageApiService().getProtectRightList(
        id, description, state, order, seriesId,
        pageNumber, pageSize
    )
}
