/*
 * Suspends on the user API service's checkTag call and returns its TagStatusModel result
 * unchanged.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.TagStatusModel
import com.ralnenor.module_main.net.userApiService

internal suspend fun checkTagApi(): AppResult<TagStatusModel> {
    return userApiService().checkTag()
}
