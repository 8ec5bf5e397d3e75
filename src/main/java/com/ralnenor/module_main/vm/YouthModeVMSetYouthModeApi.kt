/*
 * Holds a password and cellphone and, when invoked, sends both through setYouthMode on the user
 * API service.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.ddSwUserApiService

class YouthModeVMSetYouthModeApi(
    private val password: String,
    private val cellphone: String
) {
    suspend operator fun invoke(): AppResult<Any?> =
        ddSwUserApiService().setYouthMode(password, cellphone)
}
