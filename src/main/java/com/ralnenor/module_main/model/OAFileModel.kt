/*
 * File record: height and width are required; name, size and url default to null.
 */
package com.ralnenor.module_main.model

data class OAFileModel(
    val height: String,
    val width: String,
    val name: String? = null,
    val size: String? = null,
    val url: String? = null
)
