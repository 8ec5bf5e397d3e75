package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Context
import android.content.Intent

fun Activity.goCrashActivity(balance: String) {
    val intent = Intent(this, ConfirmWithdrawalOfIncomeActivity::class.java)
    // The balance is passed through as the caller's string, unparsed.
    intent.putExtra("balance", balance)
    this.startActivity(intent)
}

/**
 * The SMS-code step of a withdrawal: the amount and the card go with it.
 */
fun crashCode(context: Context, amount: String, bankCardId: String) {
    context.startActivity(
        Intent(context, CrashCodeVerifyActivity::class.java)
            .putExtra("withdraw_amount", amount)
            .putExtra("user_bankcard", bankCardId)
    )
}
