/*
 * Pairs a required custom style with a required movie; neither may be null.
 */
package com.ralnenor.module_main.model

data class AppCustomParams(
    val customStyle: CustomStyle,
    val movie: Movie
)
