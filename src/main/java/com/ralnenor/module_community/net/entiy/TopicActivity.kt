/*
 * Holds one topic's activity, its vote and enrollment counts; each may be null.
 */
package com.ralnenor.module_community.net.entiy

//话题下面的活动
class TopicActivity {
    var activityVote:ActVoteEntity?=null
    var activity:ActivityItem?=null
    var topicEnrollResultCount:TopicEnrollResultCount?=null
}
