/*
 * Image paths and sizes are untyped List<Any>, so callers must cast each element.
 */
package com.ralnenor.module_main.model

data class CustomStyle(
    val imgPath: List<Any>,
    val imgSize: List<Any>,
    val type: String
)
