/*
 * Builds a UserChangePhoneModel from the code and the old and new numbers and returns the user
 * API's cellPhoneChange result.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.post.UserChangePhoneModel
import com.ralnenor.module_main.net.userApiService

suspend fun RequestCellPhoneChange(
    code: String,
    oldPhoneNumber: String,
    phoneNumber: String,
): AppResult<Any> {
    return userApiService().cellPhoneChange(
        UserChangePhoneModel(code, oldPhoneNumber, phoneNumber)
    )
}
