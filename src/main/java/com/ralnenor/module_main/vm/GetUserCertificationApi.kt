/*
 * Fetches the DDIdentifyModel from the userApiService() service and returns its AppResult wrapper
 * unchanged.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.DDIdentifyModel
import com.ralnenor.module_main.net.userApiService

suspend fun getUserCertificationApi(): AppResult<DDIdentifyModel> {
    return userApiService().getUserCertification()
}
