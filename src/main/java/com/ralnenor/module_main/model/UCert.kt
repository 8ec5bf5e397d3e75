/*
 * Certification status, type and display name, each nullable and defaulting to null.
 */
package com.ralnenor.module_main.model

data class UCert(
    val cert_status:Int? = null,

    val cert_type:Int? = null,

    /**
     * 认证显示名称
     */
    val info:String? = null,
)
