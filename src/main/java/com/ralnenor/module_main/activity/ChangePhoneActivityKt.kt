package com.ralnenor.module_main.activity

import android.content.Context
import android.content.Intent

/**
 * 更改手机：原手机号验证
 */
const val PHONE_TYPE_ORIGIN_PHONE = 1

/**
 * 更改手机：新手机号绑定
 */
const val PHONE_TYPE_NEW_PHONE =2

/**
 * 绑定手机号
 */
const val PHONE_TYPE_BIND_PHONE =3

/**
 * The phone-binding step for a social login whose account still needs a phone.
 */
fun Context.bindIntent(openId: String?, nickname: String?, avatar: String?, type: String?): Intent =
    Intent(this, ChangePhoneActivity::class.java)
        .putExtra("step", PHONE_TYPE_BIND_PHONE)
        .putExtra("openId", openId)
        .putExtra("nickname", nickname)
        .putExtra("avatar", avatar)
        .putExtra("type", type)
