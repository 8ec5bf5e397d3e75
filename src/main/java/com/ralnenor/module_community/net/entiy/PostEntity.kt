/*
 * Models a community post as read from the network: author identity and certification, timing,
 * text, counters, viewer-relative flags such as liked and followed, and attached subjects, images
 * and videos. The nested activity and circle start as empty instances and the lists start empty,
 * so reads on an untouched instance give defaults instead of null; authorCert, topicActivity and
 * topicLinkVo stay nullable.
 */
package com.ralnenor.module_community.net.entiy

import com.ralnenor.module_community.model.AuthorCertModel
import com.ralnenor.module_community.model.CommunityPostLinkAnalysis

/***
 * 帖子实体
 */
open class PostEntity {
    var uuid: String = ""
    var authorId: String = ""
    var authorCert: AuthorCertModel? = null
    var username: String = ""
    var nickname: String = ""
    var avatar: String = ""
    var publishTime: String = ""
    var releaseTime: String = ""
    var type: String = ""
    var title: String = ""
    var content: String = ""
    var activityId: String = ""
    var reason: String = ""
    var likeCount: Int = 0
    var commentCount: Int = 0
    var browseCount: Int = 0
    var shareCount: Int = 0
    var disableComment:Int = 0
    var liked: Boolean = false
    var origin: Int = 0
    var good: Boolean = false
    var published: Boolean = false
    var favorited: Boolean = false
    var followed: Boolean = false
    var authorFollowed: Boolean = false
    var topFlag: Int = 0
    var activityType: Int = 0
    var userVoteCount: Int = 0
    var topicActivity: PostActivityEntity? = null
    /**
     * Read-only from Kotlin code, so it stays null unless deserialization sets it reflectively.
     */
    val memorial: Boolean? = null
    var topicLinkVo: CommunityPostLinkAnalysis? = null
    var activity: ActivityEntity = ActivityEntity()
    var circle: CommunityCircleEntity = CommunityCircleEntity()
    var subjectList: MutableList<SubjectEntity> = mutableListOf()
    var imageList: MutableList<CommunityImageEntity> = mutableListOf()
    var videoList: MutableList<CommunityVideoEntity> = mutableListOf()
    var shareH5Url: String? = null
    var location: String? = ""
}
