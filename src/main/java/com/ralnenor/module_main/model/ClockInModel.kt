/*
 * Holds four read-only strings; status fields are plain text rather than enums, so any value is
 * accepted.
 */
package com.ralnenor.module_main.model

data class ClockInModel(
    val clockTime: String,
    val status: String,
    val workStatus: String,
    val workTime: String
)
