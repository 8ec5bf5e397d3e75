@file:JvmName("SelectBankActivityKt")

package com.ralnenor.module_main.activity

/**
 * Extra key under which SelectBankActivity returns the chosen BankCardModel in its result intent.
 */
const val RESULT_BANK_MODEL: String = "bank_model"
