/*
 * Suspends on pointService's seven-day sign-in call and returns its AppResult as the service gives
 * it.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.SevenDaysSignInModel
import com.ralnenor.module_main.net.pointService

// Gets the sign in info
private suspend fun signInInfoApiCall(): AppResult<SevenDaysSignInModel> {
    return pointService().getSevenDaysSignInfo()
}
