/*
 * Holds one community circle with its creator, category, cover, follow state and counts, plus an
 * optional notice, tabs and owner.
 */
package com.ralnenor.module_community.net.entiy

class CommunityCircleEntity {

    var uuid = ""
    var name = ""
    var authorId = ""
    var nickname = ""
    var avatarUrl = ""
    /**
     * Kept separate from avatarUrl, so the two can hold different values.
     */
    var avatar = ""
    var categoryId = ""
    var description = ""
    var coverUrl = ""
    var categoryName = ""
    var followed = false

    var notice: CircleNoticeEntity? = null

    /**
     * Nullable rather than defaulting to an empty list, so readers must handle null.
     */
    var tabs: List<CircleTabEntity>? = null
    var creator = ""
    var status = 0
    var followerCount = 0
    var displayStatus = 0
    var publishedTopicCount = 0
    var isVirtualUser = 0
    var circleAdminType = 0
    var origin = 0

    var owner: CircleOwnerEntity? = null
}
