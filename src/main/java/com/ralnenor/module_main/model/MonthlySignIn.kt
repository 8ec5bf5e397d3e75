/*
 * Serializable monthly sign-in state; every field is nullable and only complementSignedDay can be
 * reassigned.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

data class MonthlySignIn(
    var complementSignedDay: Int?,
    val hasRemind: Boolean?,
    val signedDays: ArrayList<Int>?,
    val todayDay: Int?,
    val signedNum: Int?,
    val yearMonth: String?
) : Serializable
