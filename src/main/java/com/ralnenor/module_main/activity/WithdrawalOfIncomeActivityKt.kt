@file:JvmName("WithdrawalOfIncomeActivityKt")

package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent

/**
 * Opens the income screen. position picks the starting tab: 0 is overall income, 1 is appreciation
 * income.
 */
fun Activity.openCashOutActivity(position: Int = 0) {
    val intent = Intent(this, WithdrawalOfIncomeActivity::class.java)
    intent.putExtra("position", position)
    startActivity(intent)
}
