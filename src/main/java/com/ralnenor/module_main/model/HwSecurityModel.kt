/*
 * Serializable holder for access, secret, security token and expiry strings, each nullable.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

data class HwSecurityModel(
    val access:String?,
    val expires_at:String?,
    val secret:String?,
    val securitytoken:String?
):Serializable
