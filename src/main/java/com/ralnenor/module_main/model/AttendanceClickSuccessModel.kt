/*
 * Four read-only strings, compared and copied by value as a data class.
 */
package com.ralnenor.module_main.model

data class AttendanceClickSuccessModel(
    val clockMsg: String,
    val clockTime: String,
    val createTime: String,
    val id: String
)
