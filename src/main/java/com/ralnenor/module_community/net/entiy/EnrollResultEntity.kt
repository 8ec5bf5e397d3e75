/*
 * Response holder for enrollment result groups; data stays null unless populated.
 */
package com.ralnenor.module_community.net.entiy

/**
 *获取活动报名结果实体
 */
class EnrollResultEntity {
    var data: MutableList<EnrollResult>? = null
}
