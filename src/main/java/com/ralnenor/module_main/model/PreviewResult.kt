/*
 * Holds a non-null preview_key with its url, and is Serializable.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

data class PreviewResult(
    val preview_key: String,
    val url: String
) : Serializable
