/*
 * Suspends on the app config call from apiService and returns its AppResult.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.AppShareModel
import com.ralnenor.module_main.net.apiService

suspend fun fetchAppConfig(): AppResult<AppShareModel> = apiService().appConfig()
