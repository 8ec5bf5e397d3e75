/*
 * Sends the sign-up model to the community api service and returns its wrapped result.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_community.model.SignUpModel
import com.ralnenor.module_main.net.communityApiService

internal suspend fun signUpApi(model: SignUpModel): AppResult<Any> {
    return communityApiService().signUp(model)
}
