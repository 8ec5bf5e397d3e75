/*
 * Sends the bind string to the bindDingNews endpoint, wrapped in BindDDUserVo, and returns the
 * resulting AppResult.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.body.BindDDUserVo
import com.ralnenor.module_main.net.apiService

suspend fun bindDDUserCall(bindStr: String): AppResult<Any?> {
    return apiService().bindDingNews(BindDDUserVo(bindStr))
}
