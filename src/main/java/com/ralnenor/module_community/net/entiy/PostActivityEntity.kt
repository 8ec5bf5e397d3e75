/*
 * Bundles an activity's detail with optional enrollment, vote and topic enrollment count data; the
 * detail defaults to an empty object rather than null.
 */
package com.ralnenor.module_community.net.entiy

/**
 * 圈子数据实体类（包含活动发起带的话题实体）
 * */
class PostActivityEntity {
    var activity: PostActivityDetailEntity = PostActivityDetailEntity()
    var activityEnroll: ActivityEnroll? = null
    var activityVote: ActVoteEntity? = null
    var userVoteCount: Int = 0
    var isVote: String = ""
    var topicEnrollResultCount: CommunityPostTopicEnrol? = null
}
