/*
 * Wraps one question title string in an immutable data class.
 */
package com.ralnenor.module_main.model

data class AiShortCut(
    val questionTitle: String,
)
