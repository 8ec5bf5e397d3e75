/*
 * Holds one author or theme shown as an Author item in the community list, with its avatar, counts
 * and follow state. Equality and hashing use only authorId.
 */
package com.ralnenor.module_community.model

class CommunityAuthorModel(authorName: String): BaseCommunityModel{
    /**
     * 主题名称
     */
    val authorName: String = authorName
    /**
     * 主题ID
     */
    var authorId: String = ""

    /**
     * 头像地址
     */
    var authorImg: String = ""

    /**
     * 签名标语
     */
    var tag: String = ""

    /**
     * 关注者数
     */
    var attentionCnt: Int = 0

    /**
     * 主题内容 / 动态数量
     */
    var postCnt: Int = 0

    /**
     * 是否展示关注按钮
     */
    var showFollow: Boolean = true

    /**
     * 是否已关注
     */
    var isAttention: Boolean = false
    /**
     * Reads and writes isAttention, so both names always share one value; on the JVM its setter is
     * named attention.
     */
    @set:JvmName("attention") var attention: Boolean get() = isAttention; set(v) { isAttention = v }

    override val itemType: CommunityType  = CommunityType.Author

    override fun equals(other: Any?): Boolean {
        if(other == null)
            return false
        return other is CommunityAuthorModel && this.authorId == other.authorId
    }

    override fun hashCode(): Int = authorId.hashCode()
}
