/*
 * Groups a post body with its images, videos and optional vote or enrollment details. Unlike
 * PublicModel, it is not Serializable.
 */
package com.ralnenor.module_community.model

class PublicPostModel {
    // 投票报名活动的模型串
    var forumTopicWithBLOBs: PublicModel? = null
    var forumTopicImages: List<TopicImage>? = null
    var forumTopicVideos: List<TopicVideo>? = null
    // 是否活动
    var voteVo: TopicVoteVo? = null
    var enrollVo: TopicEnrollVo? = null
}
