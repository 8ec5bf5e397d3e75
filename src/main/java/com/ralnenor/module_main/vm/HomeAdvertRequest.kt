package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.AdvertModel
import com.ralnenor.module_main.net.apiService

//请求首页广告
suspend fun homeAdvertRequest(): AppResult<AdvertModel> = apiService().getHomeAdvert()
