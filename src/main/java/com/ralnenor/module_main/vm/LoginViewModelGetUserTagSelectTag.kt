/*
 * Fetches all tags through the user API service's selectTag call and returns its AppResult
 * unchanged.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.AllTagModel
import com.ralnenor.module_main.net.userApiService

internal suspend inline fun selectTagResult(): AppResult<AllTagModel> {
    return userApiService().selectTag()
}
