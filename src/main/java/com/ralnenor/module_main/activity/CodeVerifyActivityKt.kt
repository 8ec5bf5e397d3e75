package com.ralnenor.module_main.activity

/**
 * 验证码类型 - 删除账户
 */
const val VERIFY_TYPE_DELETE_ACCOUNT = 1

/**
 * 验证码类型 - 修改密码
 */
const val VERIFY_TYPE_CHANGE_PASSWORD = 2
