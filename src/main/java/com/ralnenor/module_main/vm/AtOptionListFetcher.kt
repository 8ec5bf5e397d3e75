/*
 * Suspends while the shared series id from GlobalData and the fixed "ALL" argument are passed to
 * getOptionList, returning its result unchanged.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.AtOptionModel
import com.ralnenor.module_main.net.atMessageApiService
import com.ralnenor.module_main.utils.GlobalData

class AtOptionListFetcher {
    suspend operator fun invoke(): AppResult<List<AtOptionModel>> {
        return atMessageApiService().getOptionList(GlobalData.atSeriesId, "ALL")
    }
}
