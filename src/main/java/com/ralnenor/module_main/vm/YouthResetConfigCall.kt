/*
 * Sends the stored check code to the user API's youth reset call and returns its AppResult.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.ddSwUserApiService

/**
 * 重置青少年模式配置
 */
class YouthResetConfigCall(private val checkCode: String) {
    suspend operator fun invoke(): AppResult<Any> = ddSwUserApiService().youthResetConfig(checkCode)
}
