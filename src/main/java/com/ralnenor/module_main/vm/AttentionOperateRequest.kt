/*
 * Passes targetId and type straight to apiService().attentionOperate, returning its result.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.module_main.net.apiService

suspend fun requestAttentionOperate(targetId: String, type: Int) = apiService().attentionOperate(targetId.toString(), type)
