/*
 * Read-only data class holding a count, work hours and a record list.
 */
package com.ralnenor.module_main.model

data class AttendanceDayRecordModel(
    val count: Int,
    val records: ArrayList<RecordModel>,
    val workHours: String
)
