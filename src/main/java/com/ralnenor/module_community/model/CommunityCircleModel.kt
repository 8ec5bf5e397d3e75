/*
 * A community list item describing one circle. Its type defaults to CIRCLE, and the second
 * constructor lets the same data be tagged with another CommunityType. Identity rests only on
 * uuid.
 */
package com.ralnenor.module_community.model

class CommunityCircleModel : BaseCommunityModel {

    override var itemType = CommunityType.CIRCLE

    constructor()

    constructor(itemType: CommunityType) {
        this.itemType = itemType
    }

    var circleImg = ""//圈子备注头像
    var circleName = ""//圈子备注名称
    var postCnt = 0//圈子帖子总数
    var attentionCnt = 0//圈子关注总数
    var isAttention = false//是否关注
    /**
     * The setter is renamed because this property's default JVM setter would collide with
     * setAttention(boolean), which is already generated for isAttention. Reads and writes go to
     * the same flag.
     */
    @set:JvmName("attention") var attention: Boolean get() = isAttention; set(v) { isAttention = v }
    var uuid = ""//uuid
    var circleAdminType = 0//0-普通成员，1-圈主--> 0代表普通成员，也传0代表取消管理员，1代表管理员，圈主可以设置其他人为管理员，或取消管理员
    var categoryId = ""//0-全部  1-重磅, 2-项目, 3-二级
    var isShowFollowButton = true//是否显示关注按钮
    @set:JvmName("showFollowButton") var showFollowButton: Boolean get() = isShowFollowButton; set(v) { isShowFollowButton = v }

    /**
     * Two circles are equal only when their uuid strings match. hashCode below also uses uuid
     * alone, so hashed collections stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        return if (other == null) {
            false
        } else if (other is CommunityCircleModel) {
            uuid == other.uuid
        } else {
            false
        }
    }

    override fun hashCode(): Int = uuid.hashCode()


}
