/*
 * Holds the same payment fields as OrderModel, but they are non-null and read-only.
 */
package com.ralnenor.module_main.model

data class PayData(
    val tradeCode: String,
    val paymentWay: String,
    val paymentStatus: String,
    val wxAppPayReq: WxPayReq
)
