/*
 * Carries page, size and notifyTypes filters; read defaults to false and clientType to "android".
 */
package com.ralnenor.module_main.body

data class MessageServiceVo(
    val notifyTypes: List<Any>,
    val page: Int,
    val size: Int,
    val read: Boolean = false,
    val clientType: String = "android"
)
