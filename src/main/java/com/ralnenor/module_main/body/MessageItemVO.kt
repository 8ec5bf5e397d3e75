/*
 * Holds notifyTypes plus page and size; read is optional and clientType defaults to android.
 */
package com.ralnenor.module_main.body

data class MessageItemVO (
    val notifyTypes: List<String>,
    val page: Int,
    val size: Int,
    val read: Boolean? = null,
    val clientType: String = "android"
)
