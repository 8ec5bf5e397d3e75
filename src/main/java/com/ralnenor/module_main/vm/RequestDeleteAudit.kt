/*
 * Calls the shared service's auditOperateDelete with the given audit id.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.module_main.net.myApiService

suspend fun requestDeleteAudit(id: Int) = myApiService().auditOperateDelete(id)
