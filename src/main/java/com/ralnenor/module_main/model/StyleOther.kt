/*
 * Immutable set of day, distance and spacing integers plus one string field.
 */
package com.ralnenor.module_main.model

data class StyleOther(
    val before_days: Int,
    val distance: Int,
    val next_days: Int,
    val radio_bitmap: String,
    val spacing_height: Int,
    val spacing_width: Int
)
