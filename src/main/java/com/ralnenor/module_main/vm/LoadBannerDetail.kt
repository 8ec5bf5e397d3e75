/*
 * Fetches the banner detail list by calling getBannerDetail on myApiService with the argument "1".
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.BannerOne
import com.ralnenor.module_main.net.myApiService

internal suspend fun loadBannerDetail(): AppResult<List<BannerOne>> {
    return myApiService().getBannerDetail("1")
}
