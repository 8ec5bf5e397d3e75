/*
 * Asks the point service for one month's sign-in data and returns its AppResult unchanged to the
 * caller.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.MonthlySignIn
import com.ralnenor.module_main.net.pointService

internal suspend fun fetchMonthInfo(year: Int, month: Int): AppResult<MonthlySignIn> {
    return pointService().getMonthInfo(year, month)
}
