/*
 * Immutable response status: numeric code, message text and Long timestamp.
 */
package com.ralnenor.module_community.model

data class CommonResult(
    val code: Int,
    val message: String,
    val timestamp: Long
)
