/*
 * Pairs a certification name with an audit status code and turns that code into a display label.
 */
package com.ralnenor.module_community.model

data class UserInfoCert(val authName: String, val auditStatus: Int) {
    /**
     * Computed on every read; only status 2 shows authName itself, and any code outside 0..3 gets
     * the same label as 0.
     */
    val statusStr: String get() {
        return when (auditStatus) {
            0 -> {
                //未认证
                "申请认证"
            }
            1 -> {
                //审核中
                "审核中"
            }
            2 -> {
                //已认证
                authName
            }
            3 -> {
                //审核被拒绝
                "审核拒绝"
            }
            else -> {
                "申请认证"
            }
        }
    }
}
