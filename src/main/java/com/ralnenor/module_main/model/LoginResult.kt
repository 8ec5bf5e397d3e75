/*
 * Holds user account fields and a token from a login response.
 */
package com.ralnenor.module_main.model

/**
 * Only canBindDD and bindStr are nullable.
 */
data class LoginResult(
    val avatar: String,
    val email: String,
    val isCert: Boolean,
    val nickName: String,
    val phone: String,
    val status: Int,
    val token: String,
    val type: String,
    val userCode: String,
    val userId: Int,
    val canBindDD: Boolean?,
    val bindStr: String?
)
