@file:JvmName("VerifyStatusViewKt")

package com.ralnenor.module_main.widget

const val VERIFY_NOTHING = 0   // 未认证
const val VERIFY_ID = 1        // 个人实名
const val VERIFY_V = 2
const val VERIFY_PROFESSION = 3
