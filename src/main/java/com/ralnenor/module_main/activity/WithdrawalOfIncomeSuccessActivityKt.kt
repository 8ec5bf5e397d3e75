@file:JvmName("WithdrawalOfIncomeSuccessActivityKt")

package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import com.ralnenor.module_main.model.CashOutResultModel

/**
 * CashOutResultModel travels as a Serializable extra, which the result screen reads back under the
 * same "model" key.
 */
fun Activity.crashResultActivity(model: CashOutResultModel) {
    val intent = Intent(this, WithdrawalOfIncomeSuccessActivity::class.java)
    intent.putExtra("model", model)
    startActivity(intent)
}
