package com.ralnenor.module_main.activity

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
