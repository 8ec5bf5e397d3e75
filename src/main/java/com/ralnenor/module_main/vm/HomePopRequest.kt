package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.AdvertModel
import com.ralnenor.module_main.net.apiService

//首页广告弹窗
suspend fun homePopRequest(): AppResult<AdvertModel> = apiService().getHomePop()
