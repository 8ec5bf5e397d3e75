/*
 * Order with PayData, pay way, status and amounts; orderNo and share are mutable.
 */
package com.ralnenor.module_main.model

data class ActivityMySignUpOrderModel(
    val payData: PayData,
    val payWay: String,
    val status: String,
    val amount: String,
    val amountStr: String,
    var orderNo: String,
    var share: ShareModel
)
