package com.ralnenor.module_main.utils

/**
 * Points earned by one event (code, e.g. "UE0004"): score = baseScore × multiple.
 */
data class CollectionPointModel(
    val code: String? = null,
    val title: String? = null,
    val score: Int? = null,
    val baseScore: Int? = null,
    val multiple: Int? = null
)
