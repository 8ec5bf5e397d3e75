/*
 * Suspends on the attention-operate API call with the target id and type, returning its AppResult.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.apiService

suspend fun requestAttentionOperate(target_id:String,type:Int): AppResult<Any> =
     apiService().attentionOperate(target_id.toString(),type)
