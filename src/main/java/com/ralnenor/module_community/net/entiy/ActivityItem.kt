/*
 * Holds an activity's fields as nullable strings, as received. The dates are strings too, so no
 * parsing or time-zone handling happens here.
 */
package com.ralnenor.module_community.net.entiy

/**
 * The activity attached to a topic: type "vote" or sign-up, isExpire "0" running, "2" not started, else ended.
 */
class ActivityItem {
    var uuid: String? = null
    var title: String? = null
    var type: String? = null
    var coverImageUrl: String? = null
    var beginDate: String? = null
    var endDate: String? = null
    var isExpire: String? = null
}
