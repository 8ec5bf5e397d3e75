/*
 * Calls the point service to turn on the sign-in reminder.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.net.pointService

suspend fun openSignRemindApi(): AppResult<Boolean> {
    return pointService().openSignRemind()
}
