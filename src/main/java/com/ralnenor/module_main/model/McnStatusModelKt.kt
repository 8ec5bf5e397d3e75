@file:JvmName("McnStatusModelKt")

package com.ralnenor.module_main.model

/**
 * 机构入驻全部状态
 */
const val MCN_ALL_STATUS_WAITING = 0 // 未申请
/**
 * These codes are compared against McnStatusModel.status.
 */
const val MCN_ALL_STATUS_SUCCESS = 1 // 申请已通过 created
const val MCN_ALL_STATUS_TIME_OUT = 2 // 已过期
const val MCN_ALL_STATUS_FAIL = 3 // 审核失败 not created
