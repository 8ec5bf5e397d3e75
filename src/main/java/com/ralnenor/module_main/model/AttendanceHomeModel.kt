/*
 * Data class holding a user, a date, shift fields, two ClockInModel records and a ClockRangeModel;
 * only clockRange can be reassigned after construction.
 */
package com.ralnenor.module_main.model

data class AttendanceHomeModel(
    val calendarId: String,
    var clockRange: ClockRangeModel,
    val duty: ClockInModel,
    val id: String,
    val name: String,
    val dayStatus: String,
    val off: ClockInModel,
    val shiftType: String,
    val userId: String,
    val userName: String,
    val avatar: String,
    val weekDate: String,
    val ymdDate: String,
)
