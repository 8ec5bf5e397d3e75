/*
 * Sends the given cid with the platform tag "android", deviceID and the current user's u_id as
 * text in one BindUserServiceVo.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.body.BindUserServiceVo
import com.ralnenor.module_main.manager.userInfo
import com.ralnenor.module_main.net.apiService
import com.ralnenor.module_main.utils.deviceID

suspend fun setDeviceIdRequest(cid:String): AppResult<Any> {

    return apiService().setDeviceId(BindUserServiceVo(cid,"android", deviceID,userInfo.u_id.toString()))
}
