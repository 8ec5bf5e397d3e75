/*
 * Immutable settings: two Boolean flags plus a cellphone string, compared by value.
 */
package com.ralnenor.module_main.model

data class YouthModeConfig(
    val ym_enabled: Boolean,
    val ym_init: Boolean,
    val ym_cellphone: String
)
