/*
 * Immutable check result: a code string plus tips text, both non-null.
 */
package com.ralnenor.module_main.model

data class YouthModeCheck(
    val check_code: String,
    val tips: String
)
