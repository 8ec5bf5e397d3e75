/*
 * Holds one navigation entry's category id, media type and style settings.
 */
package com.ralnenor.module_main.model

data class Navigate(
    val catid: String,
    val community_media_type: String,
    val style: Int,
    val style_other: StyleOther
)
