/*
 * Holds one activity post with its author, text, subjects, images and counts. The class is open,
 * so other classes may extend it.
 */
package com.ralnenor.module_community.net.entiy

import java.util.ArrayList

open class ActivityEntity {
    var uuid = ""
    var authorId = ""
    var username = ""
    var nickname = ""
    var avatar = ""
    var type = ""
    var title = ""
    var content = ""
    var subjectList: List<SubjectEntity> = ArrayList()
    var images: List<CommunityImageEntity> = ArrayList()
    var coverImageUrl = ""
    var commentCount = 0
    var likeCount = 0
    var liked = false
    var activityId = ""
    var activityType = 0
    /**
     * Stays null until set, while the list fields start empty.
     */
    var topicActivity: TopicActivity? = null
    /**
     * Defaults to -1 rather than 0, unlike the other numeric fields.
     */
    var origin = -1
}
