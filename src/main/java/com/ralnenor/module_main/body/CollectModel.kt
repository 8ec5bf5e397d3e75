package com.ralnenor.module_main.body

/**
 * Follows a target; type is the target's kind as a string.
 */
data class CollectModel(
    val type: String,
    val target_id: String
)
