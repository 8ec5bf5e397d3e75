/*
 * Holds the optional inputs of one login request; every field defaults to null.
 */
package com.ralnenor.module_main.model.post

/**
 * Any field may be omitted when constructing.
 */
data class AppAuthLoginModel(
    val avatar: String? = null,
    val captcha: String? = null,
    val cellphone: String? = null,
    val nickName: String? = null,
    val openId: String? = null,
    val type: String? = null
)
