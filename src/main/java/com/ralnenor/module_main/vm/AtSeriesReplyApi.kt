/*
 * Suspends to send one AtManageReply through atMessageApiService's atSeriesReply call and returns
 * its result.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.module_main.model.AtManageReply
import com.ralnenor.module_main.net.atMessageApiService

private suspend fun atSeriesReplyApi(reply: AtManageReply) = atMessageApiService().atSeriesReply(reply)
