package com.ralnenor.module_main.model

/**
 * A date range form field; duration is in days.
 */
data class OATimeIntervalModel(
    val startDateTime: String? = null,
    val endDateTime: String? = null,
    val duration: String? = null
)
