/*
 * Extends the activity entity with place, begin and end dates, review and publish status, and
 * extension form fields. The vote and expiry flags are strings read from the JSON keys isVote and
 * isExpire, and isVote() and isExpire() return them unchanged.
 */
package com.ralnenor.module_community.net.entiy

import com.google.gson.annotations.SerializedName

/**
 *话题活动详情实体
 */
class PostActivityDetailEntity : ActivityEntity() {
    var place: String? = null
    var beginDate: String? = null
    var endDate: String? = null
    var coverImageName: String? = null
    var disabled: String? = null
    var reviewStatus: String? = null
    var reviewUserId: String? = null
    var reviewTimestamp: String? = null
    var publishStatus: String? = null
    var activityExtFieldRel: MutableList<ActivityExtfielEntity> = mutableListOf()
    @SerializedName("isVote") var vote: String = "" //是否投票
    @SerializedName("isExpire") var expire: String = "" //活动是否结束
    fun isVote() = vote
    fun isExpire() = expire
}
