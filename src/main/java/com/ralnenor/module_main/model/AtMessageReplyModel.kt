/*
 * Holds one reply to a message as a Serializable bean. Every property has a private setter, so
 * outside code can only read them. All but showAssignRemark are nullable and start as null.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

/**
 * @Description: 留言回复Model
 */
class AtMessageReplyModel : Serializable {

    var id: Int? = null //留言回复id
        private set
    var context: String? = null //留言内容
        private set
    var replyNickname: String? = null //昵称
        private set
    var replyUsername: String? = null //用户姓名
        private set
    var replyTime: String? = null //更新时间
        private set
    var classifyName: String? = null //市信访类
        private set
    var replyUserId: String? = null //回复人id
        private set
    var replyAvatar: String? = null //头像
        private set
    var leaveMessageId: Int? = null //留言id
        private set
    var leaveMessageTitle: String? = null //留言标题
        private set
    /**
     * An Int that stays null until set, so readers must handle a missing status as well as the
     * listed codes.
     */
    var replyStatus: Int? = null //reply转type -1不同意 1同意
        private set
    var certType: String? = null //reply证件类型
        private set
    var certTypeName: String? = null //reply证件类型
        private set
    /**
     * The assignTo fields and the assign fields are separate properties, so each can be null
     * independently of the other.
     */
    var assignToUserId: String? = null //reply指派人id
        private set
    var assignUserAvatar: String? = null
        private set
    var assignUserId: String? = null
        private set
    var assignUserNickname: String? = null
        private set
    var assignToUserNickname: String? = null
        private set

    /**
     * Non-null, unlike the rest, so it reads false when never set.
     */
    var showAssignRemark: Boolean = false //true显示指派备注：
        private set

    var contentAnnexList: List<ContentAnnex>? = null //内容附件-图片或视频
        private set
}
