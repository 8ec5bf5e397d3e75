/*
 * Posts a clock send-now request for the id via myApiService.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.myApiService

suspend fun  clockSendNowApi(id: Int):AppResult<Any> = myApiService().postClockSendNow(id)
