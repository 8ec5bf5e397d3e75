/*
 * Activity kinds keyed by an Int code, unlike ActivityStatus, which uses strings.
 */
package com.ralnenor.module_community.model

enum class ActivityType(val value: Int) {
    //    类型，0：报名，1：投票
    SIGN(0),
    VOTE(1),
}
