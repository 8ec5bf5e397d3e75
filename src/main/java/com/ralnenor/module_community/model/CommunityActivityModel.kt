/*
 * Holds one community activity, with its kind, state, title, voting rules and counters, for
 * display as an ACTIVITY item in a community list. Most fields are mutable and are filled in after
 * construction, and both secondary constructors leave the title null. Equality and hashing use
 * only uuid, so two entries with the same uuid count as one in sets and maps.
 */
package com.ralnenor.module_community.model

import com.ralnenor.module_community.net.entiy.ActivityExtfielEntity

class CommunityActivityModel(
    /**
     * 活动类别： 图文/视频
     */
    var type: ActivityType,

    /**
     * 活动状态:  未开始/进行中/已结束
     */
    var status: ActivityStatus = ActivityStatus.BEFORE,

    /**
     * 活动标题
     */
    var title: String?,

    /**
     * 是否是官方活动
     */
    var isOfficial: Boolean = false
): BaseCommunityModel{
    /**
     * Builds an activity with a null title through the primary constructor, then sets the vote
     * style and the official flag from the arguments.
     */
    constructor(type: ActivityType, status: ActivityStatus, voteType: VoteType, official: Boolean) : this(type, status, null, official){
        this.type = type
        this.status = status
        this.voteType = voteType
        isOfficial = official
    }

    /**
     * Chains to the four-argument constructor, so the result has a null title, VoteType.TEXT and
     * isOfficial false.
     */
    constructor(type: ActivityType, status: ActivityStatus) : this(type, status, VoteType.TEXT, false){
        this.type = type
        this.status = status
    }

    /**
     * 活动唯一ID
     */
    var uuid: String = ""

    /**
     * 活动背景图片
     */
    var bgImg: String = ""
    /**
     * 结束时间
     */
    var finishTime:String = ""

    /**
     * 是否能多选投票
     */
    var isMultiSelect: Boolean = true

    /**
     * 是否参与过
     */
    var isParticipant: Boolean = false

    /**
     * 每人最多选择选项数量
     */
    var multiSelectCnt: Int = 0

    /**
     * 多少人参与
     */
    var participantCnt: Int = 0

    /**
     * 每人最多投票数量
     */
    var userLimit: Int = 0

    /**
     * 所有投票数量
     */
    var userVoteCount: Int = 0

    /**
     * 总投票数量
     */
    var totalVoteCnt: Int = 0

    /**
     * 活动签到数
     */
    var totalSignCnt: Long = 0

    /**
     * 投票或签到是否需要上传文件
     */
    var isUploadFile: Boolean = false

    /**
     * 投票选项列表
     */
    var voteList: MutableList<ActVoteItemModel> = ArrayList()

    override val itemType: CommunityType = CommunityType.ACTIVITY

    /**
     * 图文投票的样式
     */
    var voteType: VoteType = VoteType.TEXT

    /**
     * 活动开始时间
     */
    var startDate: Long = 0

    /**
     * 活动结束时间
     */
    var endDate: Long = 0

    var exfieldRel: List<ActivityExtfielEntity> = ArrayList()

    /**
     * Matches on uuid alone, so two models that both keep the default empty uuid are equal.
     */
    override fun equals(other: Any?): Boolean {
        if(other == null)
            return false
        return other is CommunityActivityModel && this.uuid == other.uuid
    }

    override fun hashCode(): Int = uuid.hashCode()
}
