/*
 * Fetches the app version record from the API service, sending "Android" and the installed version
 * name read from the application context.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_base.application.BaseApplication
import com.ralnenor.lib_base.ext.versionName
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.AppVersionModel
import com.ralnenor.module_main.net.myApiService

suspend fun MainViewModel.appVersionApi(): AppResult<AppVersionModel> {
    return myApiService()
        .getAppVersion("Android", versionName(BaseApplication.mAppContext))
}
