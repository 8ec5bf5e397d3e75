package com.ralnenor.module_main.activity

import java.io.Serializable

/**
 * What the user was doing when login was asked for (LOGIN_FROM_*); the login page hands it back
 * so the caller can carry on.
 */
data class LoginSuccessModel(val type: Int) : Serializable
