/*
 * Serializable bundle of point details, nesting MonthlySignIn and a TaskGroup list where the list
 * and its elements may be null.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

data class MyPointDetailModel(
    val monthlySignIn: MonthlySignIn?,
    val pointsRule: String?,
    val singInRule: String?,
    val taskGroup: List<TaskGroup?>?,
    val todayScore: Int?,
    val usableScore: Int?,
    val hasSignInRemind: Boolean?
) : Serializable
