/*
 * Holds one vote entry: activity id, counts, name, type, cover image and uuid.
 */
package com.ralnenor.module_community.net.entiy

//上传视频投票
class VoteItemEntity {
    var activityId = ""
    var number = 0
    var voteCount = 0
    var initCount = 0
    var name = ""
    var type = ""
    var coverImageName = ""
    var coverImageUrl = ""
    var uuid = ""
}
