/*
 * Posts a delete request whose map sends the numeric id as "ids" and the global id as
 * "global_ids".
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.myApiService

suspend fun postClockManuscriptDelete(id: Int, globalId: String): AppResult<Any> {
    return myApiService().postClockManuscriptDel(mutableMapOf<String, Any>().apply {
        put("ids", id)
        put("global_ids", globalId)
    })
}
