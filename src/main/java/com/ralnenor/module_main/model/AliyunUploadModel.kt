/*
 * Holds request id, upload address, upload auth and video id, each defaulting to null.
 */
package com.ralnenor.module_main.model

data class AliyunUploadModel(
    val RequestId: String? = null,
    val UploadAddress: String? = null,
    val UploadAuth: String? = null,
    val VideoId: String? = null
)
