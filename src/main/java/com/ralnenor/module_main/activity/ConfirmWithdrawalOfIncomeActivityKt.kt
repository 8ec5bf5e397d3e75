package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent

fun Activity.goCrashActivity(balance: String) {
    val intent = Intent(this, ConfirmWithdrawalOfIncomeActivity::class.java)
    // The balance is passed through as the caller's string, unparsed.
    intent.putExtra("balance", balance)
    this.startActivity(intent)
}
