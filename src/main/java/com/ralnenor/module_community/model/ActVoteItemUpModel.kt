/*
 * Flat record for one voted candidate of an activity, with number, name, id, counts, media type
 * and group.
 */
package com.ralnenor.module_community.model

class ActVoteItemUpModel {
    var activityId: String = ""
    var number: Int = 0//候选序号
    var name: String = ""
    var uuid: String = ""
    var initCount: Int = 0//初始值
    var voteCount: Int = 0
    var type: String = ""//0图片，文本  1视频
    var groupId: String = ""
}
