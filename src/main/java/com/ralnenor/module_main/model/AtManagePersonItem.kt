/*
 * Immutable record of a user's id, nickname, mobile number and avatar, all non-null.
 */
package com.ralnenor.module_main.model

data class AtManagePersonItem(
    val userId: String,
    val nickname: String,
    val mobile: String,
    val avatar: String,
)
