/*
 * Data for one sign-up entry: activity details, times, charge item, amounts and order status; only
 * orderNo can be reassigned after construction.
 */
package com.ralnenor.module_main.model

data class ActivityMySignUpModel(
    val activityType: String,
    val columnClassify: String,
    val countdown: Long,
    val coverImage: String,
    val endTime: String,
    val activityName: String,
    val activityStatus: String,
    val chargeItemName: String,
    val amount: String,
    val amountStr: String,
    val orderStatus: String,
    val startTime: String,
    var orderNo: String
)
