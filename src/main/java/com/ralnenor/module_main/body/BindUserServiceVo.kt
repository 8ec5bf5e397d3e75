package com.ralnenor.module_main.body

/**
 * Binds the push client id of this device to the account; app_type is "android".
 */
data class BindUserServiceVo(
    val client_id: String,
    val app_type: String,
    val device_id: String,
    val account: String
)
