/*
 * Holds one balance-change record. It is Serializable, so Java serialization also needs
 * RelationParams to be serializable.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

data class OrderListModel(
    val after_balance: String,
    val amount: String,
    val before_balance: String,
    val create_time: String,
    val create_time_cn: String,
    val display_amount: String,
    val description: String,
    val displayTime: String,
    val pay_type: Int,
    val relation_id: String,
    val relation_params: RelationParams,
    val type: Int,
    val type_text: String,
    val u_id: Int,
    val update_amount: String
) : Serializable
