/*
 * Carries the fields of a post about to be published. type defaults to "text" and activityType to
 * 0. The media lists and the vote and sign-up objects stay null unless set.
 */
package com.ralnenor.module_community.model

/**
 * Body of a new post: the text fields, its images or video, and at most one vote or sign-up.
 */
class PublicPostNewModel {
    var uuid: String? = null
    var location: String? = null
    var circleId: String? = null
    var circleTitle: String? = null
    var categoryId: String? = null
    var title: String? = null
    var content: String? = null
    var authorId: String? = null
    var nickname: String? = null
    var username: String? = null
    var avatar: String? = null
    var linkUrl: String? = null
    var subjectIds: String? = null

    // text / image / video
    var type: String = "text"
    // 0 普通帖子 1 图片投票 2 文字投票 3 报名
    var activityType: Int = 0
    var imageList: List<TopicImage>? = null
    var videoList: List<TopicVideo>? = null
    /**
     * By the codes on activityType, 1 and 2 pair with voteVo and 3 with enrollVo.
     */
    var voteVo: TopicVoteVo? = null
    var enrollVo: TopicEnrollVo? = null
}
