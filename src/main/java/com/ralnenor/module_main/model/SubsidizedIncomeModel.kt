/*
 * Immutable record of a money amount, category and creation time, all kept as strings.
 */
package com.ralnenor.module_main.model

data class SubsidizedIncomeModel (
    val o_money: String,
    val o_category: String,
    val o_create_time: String
)
