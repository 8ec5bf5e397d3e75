package com.ralnenor.module_main.model

/**
 * 类的介绍:    提现手续费
 */
/**
 * service_charges 手续费
 * taxation 税率
 * already_withdraw_amount  已经提现金额
 */
data class CashOutBalanceTaxationModel(
        val service_charges : String,
        val taxation : String,
        val already_withdraw_amount : String
)
