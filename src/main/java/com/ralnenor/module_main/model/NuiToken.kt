package com.ralnenor.module_main.model

/**
 * The speech SDK's access token.
 */
data class NuiToken(val token: String? = null, val expireTime: Long = 0)
