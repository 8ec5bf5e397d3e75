/*
 * Holds one withdrawal record: the requested and resulting amounts, service charge, tax, status
 * code and message, times, and the bank card it went to.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

data class CashOutResultModel(
    val bank_id: String,
    val bankcard_info: MyBankInfoModel,
    val create_time: String,
    val order_id: String,
    val result_amount: String,
    val service_charges: String,
    val status: Int,
    val status_msg: String,
    val taxation: String,
    val update_time: String,
    val user_bankcard_id: Int,
    val user_id: String,
    val withdraw_account: String,
    val withdraw_amount: String,
    val withdraw_type: Int
) : Serializable {

}
