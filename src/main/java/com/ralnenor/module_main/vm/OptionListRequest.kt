/*
 * Fetches the option list for one series id from the message API service, always passing "ALL" as
 * the second argument.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.AtOptionModel
import com.ralnenor.module_main.net.atMessageApiService

suspend fun optionListRequest(seriesId: String): AppResult<List<AtOptionModel>> {
    return atMessageApiService().getOptionList(seriesId, "ALL")
}
