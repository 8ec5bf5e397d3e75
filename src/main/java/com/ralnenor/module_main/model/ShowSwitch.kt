/*
 * Immutable holder of five integer settings, one for each display item.
 */
package com.ralnenor.module_main.model

data class ShowSwitch(
    val show_comment: Int,
    val show_hit_count: Int,
    val show_interaction_count: Int,
    val show_publish_date: Int,
    val show_source: Int
)
