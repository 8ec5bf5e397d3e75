/*
 * Collects a vote's title, type codes, per-user limit, begin and end dates, options, cover image
 * and circleId.
 */
package com.ralnenor.module_community.model

class TopicVoteVo {
    var title: String? = null//投票标题
    var votingType = "0"      //投票类型
    var objectType = "0"      //投票内容
    var userLimit = 1         //可投票个数
    var endDate: String? = null
    var beginDate: String? = null

    /**
     * Stays null until options are assigned; each option carries its own name and cover image.
     */
    var votingObject: List<TopicVotingObject>? = null

    var coverImageName: String? = null
    var coverImageUrl: String? = null

    var circleId: String? = null
}
