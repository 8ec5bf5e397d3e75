package com.ralnenor.module_main.model

/**
 * Every field is nullable, so callers must handle an absent status, deadline or list.
 */
class McnStatusModel {
    val status: Int? = null
    val deadline_time: Long? = null
    val list: List<RedPeopleList>? = null
}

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
