package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.net.apiService

/**
 * Loads the detail of a failed (draft) news item by its id.
 */
internal class FailedNewsDetailCall(private val id: String) {

    /**
     * Suspends until the service returns the wrapped draft detail for this id.
     */
    suspend fun fetch(): AppResult<HomeNewsBean> {
        return apiService().getFailedNewsDetail(id)
    }
}
