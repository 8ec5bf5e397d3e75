/*
 * Holds profile fields, each nullable and null by default, so callers set only the values they
 * name.
 */
package com.ralnenor.module_main.body

data class EditUserInfoVo(
    val address: String? = null,
    val province: String? = null,
    val city: String?= null,
    val district: String? = null,
    val avatar: String? = null,
    val bgImage: String? = null,
    val birthday: String? = null,
    val description: String? = null,
    val nickName: String? = null,
    val sex: String? = null
)
