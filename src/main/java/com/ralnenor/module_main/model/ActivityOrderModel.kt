/*
 * Immutable pairing of an order number with its pay way.
 */
package com.ralnenor.module_main.model

data class ActivityOrderModel(
    val orderNo: String,
    val payWay: String
)
